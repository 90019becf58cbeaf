/*
 * Parses stats from a JSON object into StatsData pairs of base and per-level strings, plus two
 * integers, and computes a stat's value at a given level. The constructor marks attack_speed as
 * percent growth and both regen stats as per-five values. getValue reads these flags, so they must
 * be set before any value is computed.
 */
package com.dorletec.myenglish.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Stats {

    public StatsData health, healthRegen, mana, manaRegen, attack, armor,
            magicResist, attackApeed, criticalChance;
    public int range, moveSpeed;

    public Stats() {
    }

    /**
     * Every nested key read here must map to a JSON object, because StatsData reads fields from
     * the object it is given without a null check.
     */
    public Stats(JSONObject game)
            throws JSONException {
        mana = new StatsData(game.optJSONObject("mana"));
        criticalChance = new StatsData(game.optJSONObject("critical_chance"));
        armor = new StatsData(game.optJSONObject("armor"));
        range = game.optInt("range");
        moveSpeed = game.optInt("move_speed");
        attackApeed = new StatsData(game.optJSONObject("attack_speed"));
        attackApeed.isLevelPercent = true;
        attack = new StatsData(game.optJSONObject("attack"));
        manaRegen = new StatsData(game.optJSONObject("mana_regen"));
        manaRegen.isPerFive = true;
        healthRegen = new StatsData(game.optJSONObject("health_regen"));
        healthRegen.isPerFive = true;
        magicResist = new StatsData(game.optJSONObject("magic_resist"));
        health = new StatsData(game.optJSONObject("health"));
    }

    // 获得基础攻速
    public float getBaseAttackSpeed() {
        // The base string is parsed on each call, so a non-numeric base throws
        // NumberFormatException.
        return Float.parseFloat(attackApeed.base);
    }

    // 获得基础移速
    public float getBaseMoveSpeed() {
        return moveSpeed;
    }

    public static class StatsData {

        public boolean isLevelPercent = false;
        public boolean isPerFive = false;
        public String level;
        public String base;

        public StatsData(String level, String base) {
            super();
            this.level = level;
            this.base = base;
        }

        public StatsData(JSONObject object)
                throws JSONException {
            super();
            level = object.optString("level");
            base = object.optString("base");
            // Caps level at five characters before getValue parses it, e.g. "3.14159" becomes
            // "3.141".
            if (level.length() > 5) {
                level = level.substring(0, 5);
            }
        }

        // 等级单位
        public String getLevelFlag() {
            if (isLevelPercent) {
                return "%";
            } else {
                return "";
            }
        }

        // 获取值
        public float getValue(int l) {
            float b = Float.parseFloat(base);
            float lv = Float.parseFloat(level);
            float val = 0.0f;
            // Percent growth scales the base: base 0.625, level 3 and l 10 give 0.625 +
            // 10*0.625*3/100 = 0.8125.
            if (isLevelPercent) {
                val = b + l * b * lv / 100;
            } else {
                // Linear growth: base 5, level 0.5 and l 2 give 6, and a per-five stat returns 30.
                val = b + l * lv;
                if (isPerFive) {
                    val = val * 5.0f;
                }
            }
            return val;
        }
    }
}
