/*
 * Stand-in for the wallet's backend server: the endpoints of bills (issue 17).
 */
package server;

class BillRoutes {
	static void register(WalletServer s) {
	}
}
