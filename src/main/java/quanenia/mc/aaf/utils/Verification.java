/*
 * Draws a verification key from the configured min and max settings.
 */
package quanenia.mc.aaf.utils;

import quanenia.mc.aaf.ConfigData;

public class Verification {


    /**
     * max is passed as the range, so min 1000 and max 9000 give keys from 1000 to 10000.
     */
    public static int set(){
        int min = ConfigData.getConfig().getInt("min");
        int max = ConfigData.getConfig().getInt("max");
        return Common.getRandom(min, max);
    }
}
