// Stand-in for the app's shop server (for the tests and the start): a refused request; its
// message is the reply's "msg" ({"code":0,"msg":...}).
package com.live.tv.server;

final class Fail extends RuntimeException {

    Fail(String message) {
        super(message);
    }
}
