package com.velnerio.prod.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All methods use the same private "com_transp_sf" file and catch their own exceptions.
 */
public final class SharedPreUtil {

    /**
     * False means either a stored false, a missing key or a failed read.
     */
    public static boolean getBoolean2(Context context, String key) {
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

    private static SharedPreferences.Editor getEditor(Context paramContext) {
		SharedPreferences localSharedPreferences = paramContext
				.getSharedPreferences("com_transp_sf",
						Context.MODE_PRIVATE);
		return localSharedPreferences.edit();
	}

    /**
     * -1 means missing or unreadable, so a stored -1 cannot be told apart from an absent key.
     */
    public static int getInt2(Context context, String key) {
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
     * On failure l keeps -1L, the same value as for a missing key.
     */
    public static final long getLong2(Context paramContext, String paramString) {
		long l = -1L;
		try {
			l = paramContext.getSharedPreferences("com_transp_sf",
					Context.MODE_PRIVATE).getLong(paramString, -1L);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return l;
	}

    /**
     * A missing key and a failed read both return "".
     */
    public static final String getString3(Context paramContext, String paramString) {
		String str = "";
		try {
			str = paramContext.getSharedPreferences("com_transp_sf",
					Context.MODE_PRIVATE).getString(paramString, "");
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return str;
	}

    /**
     * commit() writes synchronously on the calling thread, and its result is not checked.
     */
    public static void putInt(Context context, String key, int val) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putInt(key, val);
            editor.commit();
        } catch (Exception ex) {
        }
    }

    public static final void putLong(Context paramContext, String paramString,
                                     long paramLong) {
        try {
            SharedPreferences.Editor localEditor = getEditor(paramContext);
            localEditor.putLong(paramString, paramLong);
            localEditor.commit();
        } catch (Exception localException) {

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

    /**
     * Returns true once commit() has run, whatever it reported; false only if something threw.
     */
    public static final boolean putString(Context paramContext, String paramString1, String paramString2) {
		try {
			SharedPreferences.Editor localEditor = getEditor(paramContext);
			localEditor.putString(paramString1, paramString2);
			localEditor.commit();
			return true;
		} catch (Throwable localThrowable) {
		}
		return false;
	}

    /**
     * Removing a key that is not there still commits and changes nothing.
     */
    public static final void remove(Context paramContext, String paramString) {
		try {
			SharedPreferences.Editor localEditor = getEditor(paramContext);
			localEditor.remove(paramString);
			localEditor.commit();
		} catch (Exception localException) {

		}

	}
}
