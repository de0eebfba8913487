/*
 * Stand-in for the Play services client, which no registry reachable here serves: the handle that
 * GameHelper hands to Games while signed in. It holds no connection.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
