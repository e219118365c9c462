package com.velnerio.prod.utils;

import android.location.Address;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;

public class Utils {

    // Writes the given content type into a parsed MediaType's private field so it is sent unchanged.
    public static MediaType createMediaType(String contentType){
        try {
            Field field = MediaType.class.getDeclaredField("mediaType");
            field.setAccessible(true);
            // image/png only supplies a parsed instance; only its mediaType field is replaced, and
            // any other parsed values stay as they were.
            MediaType mediaType = MediaType.parse("image/png");
            field.set(mediaType,contentType);
            return mediaType;
        } catch (Exception e) {
            e.printStackTrace();
            // If the field cannot be found or set, contentType is parsed normally instead.
            return MediaType.parse(contentType);
        }
    }


    // Prefers the first address with admin area, country and locality; otherwise the first one.
    public static Address pickCompleteAddress(List<Address> addresses){
        Address address = null;
        // A null or empty list returns null.
        if(addresses == null || addresses.isEmpty()){
            return address;
        }
        address = addresses.get(0);
        // The first entry with all three fields wins; if none has them, the first entry is kept.
        for(Address next : addresses){
            if(next.getAdminArea()!=null && next.getCountryName() != null && next.getLocality()!=null){
                address = next;
                break;
            }
        }
        return address;
    }

    // Whole years from birth to now: the year difference, less one until the birthday has come round in now's year.
    public static int age(Calendar now, Calendar birth) {
        boolean beforeBirthday = now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH);
        return now.get(Calendar.YEAR) - birth.get(Calendar.YEAR) - (beforeBirthday ? 1 : 0);
    }

}
