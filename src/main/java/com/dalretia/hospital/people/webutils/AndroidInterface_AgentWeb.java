/*
 * Behaves exactly as AndroidInterface: the constructor passes the activity, price and article id
 * up, with null in place of the PrimWeb.
 */
package com.dalretia.hospital.people.webutils;

import android.app.Activity;

import com.just.agentweb.AgentWeb;

/**
 * 文章页（AgentWeb）的 JS 对象 "android"：与 AndroidInterface 相同
 */
public class AndroidInterface_AgentWeb extends AndroidInterface {

    public AndroidInterface_AgentWeb(AgentWeb agentWeb, Activity activity, double payNumber, int hotNewsId) {
        super(null, activity, payNumber, hotNewsId);
    }
}
