/*
 * Stand-in for the wallet's backend server: the endpoints of the finance-balance plan (issue 14).
 */
package server;

class BalancePlanRoutes {
	static void register(WalletServer s) {
	}
}
