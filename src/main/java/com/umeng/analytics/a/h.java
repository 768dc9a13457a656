/*
 * A record that, when the j.d flag is set, may attach an o object built from the current Location.
 * The o data is written ahead of the superclass fields. When read back from JSON, the o data is
 * kept only if that object's own a() check passes.
 */
package com.umeng.analytics.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import com.umeng.common.b_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class h extends l
    implements g
{

    public h()
    {
    }

    public h(Context context, String s)
    {
        e = s;
        o o1;
        // Without the flag, or when o.a rejects the location and preferences, the field stays null
        // and serialisation skips it.
        if (com.umeng.analytics.j.d)
        {
            SharedPreferences preferences = com.umeng.analytics.m.c(context);
            Location location = b_2.k(context);
            if (o.a(location, preferences))
                o1 = new o(location);
            else
                o1 = null;
        } else
        {
            o1 = null;
        }
        a = o1;
    }

    @Override
    public final void a(JSONObject jsonobject)
        throws JSONException
    {
        if (a != null)
            a.a(jsonobject);
        super.a(jsonobject);
    }

    @Override
    public final boolean a()
    {
        // A missing o is only logged; the result still comes from the superclass check.
        if (a == null && com.umeng.analytics.j.d)
            Log.d("MobclickAgent", "missing location info in Launch");
        return super.a();
    }

    @Override
    public final void b(JSONObject jsonobject)
    {
        if (jsonobject != null)
        {
            try
            {
                super.b(jsonobject);
                // A fresh o is read from the same JSON and kept only if its a() returns true;
                // otherwise the previous field value stays.
                o o1 = new o();
                o1.b(jsonobject);
                if (o1.a())
                    a = o1;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    o a;
}
