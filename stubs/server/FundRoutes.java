/*
 * Stand-in for the wallet's backend server: the endpoints of the fund page (issue 15).
 */
package server;

class FundRoutes {
	static void register(WalletServer s) {
	}
}
