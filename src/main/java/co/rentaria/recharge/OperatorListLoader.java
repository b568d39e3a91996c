/*
 * Builds fresh spinner lists of OperatorItem from hard-coded name, code and image triples, and
 * keeps one shared slot for the operator list the server returns. Every getter goes through list,
 * so each result is a new ArrayList that the caller may change. Each list holds the placeholder at
 * 0 and the entries in the order written, which is the order the spinner shows.
 * getPrepaidOperators is static while the others need an instance, though none of them reads
 * instance state.
 */
package co.rentaria.recharge;

import co.rentaria.R;

import java.util.ArrayList;

/**
 * The operator lists of the recharge and utility spinners: name, code sent to the server, art.
 * Position 0 of every list is the "Select Operator" placeholder.
 */
public class OperatorListLoader {

    /** The last operator list that the server sent (key Operator). */
    public static ArrayList<Object> operators = new ArrayList<>();

    /**
     * Reads entries as consecutive triples of String name, String code and Integer image id. Six
     * entries run the loop for i = 0 and 3, giving the placeholder plus two items. A count that is
     * not a multiple of three makes the last read run past the array and throw
     * ArrayIndexOutOfBoundsException. A value of the wrong type throws ClassCastException.
     */
    private static ArrayList<OperatorItem> list(Object... entries) {
        ArrayList<OperatorItem> items = new ArrayList<>();
        // The placeholder's code is "0". The screens treat position 0 as no choice: resetForm
        // selects it and getOperatorPosition reports it.
        items.add(new OperatorItem("Select Operator", "0", R.mipmap.operater));
        for (int i = 0; i < entries.length; i += 3) {
            items.add(new OperatorItem((String) entries[i], (String) entries[i + 1], (Integer) entries[i + 2]));
        }
        return items;
    }

    /** Mobile (prepaid) operators. */
    public static ArrayList<OperatorItem> getPrepaidOperators() {
        // 17 triples, so the spinner holds 18 items; several entries share an image.
        return list(
                "AIRTEL", "AT", R.drawable.airtel,
                "VODAFONE", "VF", R.drawable.vodafone,
                "IDEA", "ID", R.drawable.idea,
                "JIO", "JO", R.drawable.jio,
                "BSNL TOPUP", "BT", R.drawable.bsnl,
                "BSNL STV", "BS", R.drawable.bsnl,
                "TATA DOCOMO", "TD", R.drawable.docomo,
                "DOCOMO SPECIAL", "DS", R.drawable.docomo,
                "TELENOR TOPUP", "UT", R.drawable.uninor,
                "TELENOR STV", "US", R.drawable.uninor,
                "AIRCEL", "AC", R.drawable.aircel,
                "RELIANCE", "RC", R.drawable.reliance,
                "MTS", "MS", R.mipmap.mts,
                "LOOP", "LP", R.drawable.loop,
                "INDICOM/VIRGIN/T24", "TI", R.drawable.indicom,
                "MTNL-MUMBAI", "MM", R.drawable.mtnl,
                "MTNL-MUMBAI TOP", "MT", R.drawable.mtnl);
    }

    /** Postpaid operators (the Postpaid tab, PostpaidRechargeFragment). */
    public ArrayList<OperatorItem> getPostpaidOperators() {
        // Six triples, seven items with the placeholder; PostpaidRechargeFragment loads this list.
        return list(
                "AIRTEL POSTPAID", "APP", R.drawable.airtel,
                "VODAFONE POSTPAID", "VPP", R.drawable.vodafone,
                "IDEA POSTPAID", "IPP", R.drawable.idea,
                "JIO POSTPAID", "JPP", R.drawable.jio,
                "BSNL POSTPAID", "BPP", R.drawable.bsnl,
                "TATA DOCOMO POSTPAID", "DPP", R.drawable.docomo);
    }

    /** DTH operators. */
    public ArrayList<OperatorItem> getDthOperators() {
        // Six triples, seven items with the placeholder.
        return list(
                "DISH TV", "DTV", R.drawable.dishtv,
                "TATA SKY", "TSK", R.drawable.tatasky,
                "Videocon D2H", "VDH", R.drawable.videocondth,
                "AIRTEL DTH", "ADT", R.drawable.airtel,
                "SUN TV", "SUN", R.drawable.sundirect,
                "BIG TV", "BTV", R.mipmap.big);
    }

    /** Electricity and gas billers; position 1 is the one whose bill is fetched. */
    public ArrayList<OperatorItem> getUtilityOperators() {
        // 21 triples, so 22 items with the placeholder.
        return list(
                "MSEDCL", "MSE", R.mipmap.msedcl,
                "BEST Mumbai", "BES", R.mipmap.best,
                "Reliance Energy Mumbai", "REM", R.mipmap.brihan_mumbai_electric_supply,
                "Torrent Power", "TPW", R.mipmap.torrent,
                "BSES Rajdhani", "BSR", R.mipmap.bses_rajdhani,
                "BSES Yamuna", "BSY", R.mipmap.bses_yamuna,
                "NDPL Delhi", "NDP", R.mipmap.ndpl,
                "Noida Power", "NPC", R.mipmap.npcl,
                "BESCOM Bangalore", "BLR", R.mipmap.banglor,
                "CESC Kolkata", "CES", R.mipmap.calcuttaelectricity,
                "CSEB Chhattisgarh", "CSE", R.mipmap.cseb,
                "India Power", "IPC", R.mipmap.ipcl,
                "Jamshedpur Utilities", "JUS", R.mipmap.juscl,
                "MP Madhya Kshetra", "MPM", R.mipmap.mpmkvvlbl,
                "MP Paschim Kshetra", "MPP", R.mipmap.mppkvvi,
                "MSEB", "MSB", R.mipmap.mseb,
                "Rajasthan Vidyut", "RVV", R.mipmap.rvvnl,
                "Adani Gas", "ADG", R.mipmap.adanigas,
                "Gujarat Gas", "GGC", R.mipmap.ggcl,
                "Indraprastha Gas", "IGL", R.mipmap.igl,
                "Mahanagar Gas", "MGL", R.mipmap.mgl);
    }
}
