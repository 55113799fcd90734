/*
 * Stand-in for the wallet's backend server: the endpoints of Baifa (issue 16).
 */
package server;

class BaifaRoutes {
	static void register(WalletServer s) {
	}
}
