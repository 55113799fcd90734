/*
 * Stand-in for the wallet's backend server: the endpoints of the wallet home page (issue 11).
 */
package server;

class HomeRoutes {
	static void register(WalletServer s) {
	}
}
