package com.just.agentweb;

/** Stand-in for AgentWeb's DefaultWebClient: how links to other apps are opened. */
public final class DefaultWebClient {
    private DefaultWebClient() {
    }

    public enum OpenOtherPageWays {
        /** The user is asked before another app opens the link. */
        ASK
    }
}
