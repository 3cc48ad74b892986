// Stand-in for the app's shop server (for the tests and the start): one endpoint. It returns the
// reply's "data" or throws Fail for a failure reply.
package com.live.tv.server;

import com.google.gson.JsonElement;

interface Api {

    JsonElement handle(Req request);
}
