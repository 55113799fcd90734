/*
 * Stand-in for the wallet's backend server: the endpoints of withdraw and the profit history (issue 13).
 */
package server;

class WithdrawRoutes {
	static void register(WalletServer s) {
	}
}
