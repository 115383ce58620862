/*
 * Holds one shared static list of product id strings, read through the public skuList field and
 * replaced on every initSubsIds call.
 */
package com.evnonex.subscription.Subscription;

import java.util.ArrayList;
import java.util.List;

public class SubIDs {

    public static  List<String> skuList;

    //stores the first four given product ids
    public static void initSubsIds(String... skuIds)
    {
        // A new list replaces the old one on each call; fewer than four arguments throws
        // ArrayIndexOutOfBoundsException, and extra arguments are ignored.
        skuList = new ArrayList<>();
        skuList.add(skuIds[0]);
        skuList.add(skuIds[1]);
        skuList.add(skuIds[2]);
        skuList.add(skuIds[3]);

    }

}
