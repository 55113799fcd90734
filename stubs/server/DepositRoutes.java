/*
 * Stand-in for the wallet's backend server: the endpoints of deposit, fast pay, adding a bank card (issue 12).
 */
package server;

class DepositRoutes {
	static void register(WalletServer s) {
	}
}
