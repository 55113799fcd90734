/*
 * Stand-in for the wallet's backend server: the endpoints of register, login, gesture, forgot password (issue 9).
 */
package server;

class AccountRoutes {
	static void register(WalletServer s) {
	}
}
