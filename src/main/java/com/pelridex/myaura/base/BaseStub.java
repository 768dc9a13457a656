/*
 * A final class that declares no fields, methods or behavior.
 */
package com.pelridex.myaura.base;

public final class BaseStub {
    // empty
}
