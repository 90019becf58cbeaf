package com.dorletec.myenglish.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder for one entry read from JSON, with helpers that build display strings from its fields.
 */
public class General {

    public int id;

    public String key;

    public String name;

    public String title;

    public ArrayList<String> tags;

    public String description;

    public String icon;

    public String portrait;

    public int price;

    public int point;

    /**
     * These start as empty strings, not null, so getTire and getSingleTire can call replace
     * without a null check.
     */
    public String singleTire = "";
    public String tire = "";

    // Key aliases used by get178key
    public static HashMap<String, String> wrongKey = new HashMap<String, String>();

    static {
        wrongKey.put("JarvanIV", "Jarvan");
        wrongKey.put("BlindMonk", "LeeSin");
    }

    // Display texts for the tags
    public static HashMap<String, String> tagsMap;

    static {
        tagsMap = new HashMap<String, String>();
        tagsMap.put("mage", "\ufffd\ufffd\u02a6");
        tagsMap.put("ranged", "\u0536\ufffd\ufffd");
        tagsMap.put("recommended", "\ufffd\ufffd\ufffd\ufffd\ufffd\u01bc\ufffd");
        tagsMap.put("assassin", "\ufffd\u033f\ufffd");
        tagsMap.put("melee", "\ufffd\ufffd\u057d");
        tagsMap.put("support", "\ufffd\ufffd\ufffd\ufffd");
        tagsMap.put("carry", "\ufffd\ufffd\ufffd\ufffd");
        tagsMap.put("tank", "\u0339\ufffd\ufffd");
        tagsMap.put("fighter", "\u057d\u02bf");
        tagsMap.put("pusher", "\ufffd\ufffd\ufffd\ufffd");
        tagsMap.put("stealth", "\u01f1\ufffd\ufffd");
        tagsMap.put("jungler", "\ufffd\ufffd\u04b0");
    }

    /**
     * Fills only tags and description. tags gets a new list on every call, so repeated calls
     * replace the tags rather than add to them; an entry without a tags array gets an empty list.
     */
    public void decomdeGeneral(JSONObject obj)
            throws JSONException {
        JSONArray array = obj.optJSONArray("tags");
        tags = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++)
            tags.add(array.optString(i));
        description = obj.optString("description");
    }

    /**
     * Returns the wrongKey alias when key maps to a non-empty value, otherwise key itself. For
     * example, "BlindMonk" gives "LeeSin" and any unmapped key comes back unchanged.
     */
    public String get178key() {
        String k = wrongKey.get(key);
        if (k == null || k.length() == 0) {
            k = key;
        }
        return k;
    }

    /**
     * Returns an empty string when tags has never been decoded. Each tag shows as its tagsMap
     * label, found in any case, or as itself when it has none. Every tag is followed by one
     * space, so a non-empty result ends with a trailing space.
     */
    public String getDisplayedTags() {
        if (tags == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        Iterator<String> iterator = tags.iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            if (tagsMap.containsKey(s.toLowerCase())) {
                s = tagsMap.get(s.toLowerCase());
            }
            s = s + " ";
            sb.append(s);
        }

        return sb.toString();
    }

    public String getDisplayedTire() {
        return "\ufffd\ufffd" + getTire() + " \ufffd\ufffd" + getSingleTire();
    }

    public String getPriceDisplay() {
        // The result is an HTML font fragment, so it has to be rendered as HTML for the colour to
        // show.
        return "<font color=\"#cc5428\">\ufffd\ufffd\ufffd:" + point + " \ufffd\ufffd\ufffd:" + price
                + "</font>";
    }

    /**
     * replace swaps every occurrence of "All", including one inside a longer word.
     */
    public String getSingleTire() {
        return singleTire.replace("All", "\ufffd\ufffd");
    }

    public String getTire() {
        return tire.replace("All", "\ufffd\ufffd");
    }
}
