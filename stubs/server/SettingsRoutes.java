/*
 * Stand-in for the wallet's backend server: the endpoints of the settings page's screens (issue 10).
 */
package server;

class SettingsRoutes {
	static void register(WalletServer s) {
	}
}
