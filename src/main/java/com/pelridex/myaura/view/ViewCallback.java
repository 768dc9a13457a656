/*
 * Marker interface with no methods, so implementing it requires nothing.
 */
package com.pelridex.myaura.view;

public abstract interface ViewCallback
{
}
