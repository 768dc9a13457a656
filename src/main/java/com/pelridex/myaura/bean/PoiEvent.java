package com.pelridex.myaura.bean;

import java.io.Serializable;

/**
 * Serializable type with no fields and no JSON keys.
 */
public class PoiEvent implements Serializable {

}
