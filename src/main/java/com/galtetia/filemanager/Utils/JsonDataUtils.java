package com.galtetia.filemanager.Utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonDataUtils {
    /**
     * A new Gson is built on every call. The caller passes the type to build, as a type variable
     * is erased at run time.
     */
    public static<T> T getJsonData(String message, Type type){
        Gson gson = new Gson();
        return gson.fromJson(message,type);
    }
    /**
     * The whole list is serialized as a JSON array.
     */
    public static<T> String getToJson(List<T> message){
        Gson gson = new Gson();
        return gson.toJson(message);
    }
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Strips every whitespace character. A null input gives "" rather than null.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
