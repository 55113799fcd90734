/*
 * Stand-in for the wallet's backend server: the endpoints of the Life page and credit-card repayment (issue 18).
 */
package server;

class LifeRoutes {
	static void register(WalletServer s) {
	}
}
