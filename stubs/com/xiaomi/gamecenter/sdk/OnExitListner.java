/* Stand-in for the Xiaomi game-center SDK: the exit answer. */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}
