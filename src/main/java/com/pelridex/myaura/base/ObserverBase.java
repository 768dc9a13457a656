/*
 * Abstract DataSetObserver subtype that adds no members of its own.
 */
package com.pelridex.myaura.base;

import android.database.DataSetObserver;

public abstract class ObserverBase extends DataSetObserver {
}
