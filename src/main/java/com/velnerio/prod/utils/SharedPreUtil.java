/*
 * Static helpers that read and write single values in one private SharedPreferences file, named by
 * the same literal in every method. Reads return a fixed fallback (false, -1, -1L or an empty
 * string) when the key is missing or the lookup throws. Writes commit synchronously and swallow
 * exceptions.
 */
package com.velnerio.prod.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreUtil {

    public static boolean getBoolean(Context context, String key) {
        // A stored false and a missing key read the same, so callers cannot tell them apart.
        boolean boolVal = false;
        try {
            boolVal = context
                    .getSharedPreferences("com_transp_sf",
                            Context.MODE_PRIVATE).getBoolean(key, false);
        } catch (Exception ex) {
            boolVal = false;
        }
        return boolVal;
    }

    /**
     * Every write gets a fresh editor on the same file, so each put applies one change and commits
     * it on its own.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("com_transp_sf",
						Context.MODE_PRIVATE);
		return sharedPreferences.edit();
	}

    public static int getInt(Context context, String key) {
        // -1 doubles as the missing marker, so a stored -1 looks unset to callers.
        int intVal = -1;
        try {
            intVal = context.getSharedPreferences("com_transp_sf",
                    Context.MODE_PRIVATE).getInt(key, -1);
        } catch (Exception ex) {
            intVal = -1;
        }
        return intVal;
    }

    /**
     * On failure longVal keeps -1L, the same value as for a missing key.
     */
    public static final long getLong(Context context, String key) {
		long longVal = -1L;
		try {
			longVal = context.getSharedPreferences("com_transp_sf",
					Context.MODE_PRIVATE).getLong(key, -1L);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return longVal;
	}

    public static final String getString(Context context, String key) {
		String strVal = "";
		try {
			strVal = context.getSharedPreferences("com_transp_sf",
					Context.MODE_PRIVATE).getString(key, "");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return strVal;
	}

    public static void putInt(Context context, String key, int val) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putInt(key, val);
            // commit writes before it returns, and its boolean result is not checked here.
            editor.commit();
        } catch (Exception ex) {
        }
    }

    public static final void putLong(Context context, String key,
                                     long val) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putLong(key, val);
            editor.commit();
        } catch (Exception ex) {

        }
    }

    public static void putBoolean(Context context, String key, boolean val) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putBoolean(key, val);
            editor.commit();
        } catch (Exception ex) {
        }
    }

    public static final boolean putString(Context context, String key, String val) {
		// Unlike the other writers, this one reports the outcome: true once commit has run without
		// throwing, and false when anything threw, errors included, since Throwable is caught.
		try {
			SharedPreferences.Editor editor = getEditor(context);
			editor.putString(key, val);
			editor.commit();
			return true;
		} catch (Throwable t) {
		}
		return false;
	}

    public static final void remove(Context context, String key) {
		try {
			SharedPreferences.Editor editor = getEditor(context);
			editor.remove(key);
			editor.commit();
		} catch (Exception ex) {

		}

	}
}
