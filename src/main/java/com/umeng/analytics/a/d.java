/*
 * An analytics record that carries a throwable's stack-trace text and moves it to and from JSON.
 * The Throwable constructor builds the text once. a(JSONObject) writes it under "context",
 * together with the inherited f and g under "date" and "time". b(JSONObject) reads the same three
 * keys back. a() rejects the record when no text is set and otherwise defers to the superclass
 * check.
 */
package com.umeng.analytics.a;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

public final class d extends n
    implements g
{

    public d()
    {
        b = "context";
    }

    public d(Throwable throwable)
    {
        b = "context";
        a = a(throwable);
    }

    // Collects the stack traces of the throwable and all of its causes
    private static String a(Throwable throwable)
    {
        String s = null;
        if (throwable != null)
        {
            try
            {
                Writer writer = new StringWriter();
                PrintWriter printwriter = new PrintWriter(writer);
                throwable.printStackTrace(printwriter);
                // Each cause in the chain is printed in turn after the top-level trace, all into
                // the same buffer.
                for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause())
                    cause.printStackTrace(printwriter);

                s = writer.toString();
                printwriter.close();
                writer.close();
            }
            catch (Exception exception)
            {
                // If writing fails before the text is captured, null is returned and a() later
                // rejects the record.
                exception.printStackTrace();
            }
        }
        return s;
    }

    @Override
    public final void a(JSONObject jsonobject)
        throws JSONException
    {
        jsonobject.put("date", f);
        jsonobject.put("time", g);
        jsonobject.put("context", a);
    }

    @Override
    public final boolean a()
    {
        boolean flag;
        if (a == null)
        {
            Log.e("MobclickAgent", "mContent is not initialized");
            flag = false;
        } else
        {
            flag = super.a();
        }
        return flag;
    }

    @Override
    public final void b(JSONObject jsonobject)
    {
        if (jsonobject != null)
        {
            try
            {
                // getString throws on a missing key, so later fields stay unchanged; the error is
                // only printed.
                f = jsonobject.getString("date");
                g = jsonobject.getString("time");
                a = jsonobject.getString("context");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    private final String b;
    public String a;
}
