/*
 * Stand-in for the wallet's backend server: its state, kept in memory and seeded from seed.json
 * (funds, news and messages, start page, activity and game info, banks and card BINs, and the
 * customers). Every endpoint reads and changes this state; nothing is stored anywhere else.
 */
package server;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
	/** The seed as read: lists and objects by their keys. */
	public final Map<String, Object> seed;
	/** The image host's pictures: the folder images/ beside the seed. */
	public java.io.File images;
	public final List<Customer> customers = new ArrayList<Customer>();
	final Map<String, Customer> sessions = new HashMap<String, Customer>();
	private int nextTrade = 1;

	@SuppressWarnings("unchecked")
	Store(Map<String, Object> seed) {
		this.seed = seed;
		for (Object o : (List<Object>) seed.get("customers")) {
			customers.add(new Customer((Map<String, Object>) o));
		}
		// an activity's times given in days from the stand-in's start become epoch milliseconds
		long start = System.currentTimeMillis();
		for (Map<String, Object> a : list("activities")) {
			Map<String, Object> days = (Map<String, Object>) a.remove("days_from_start");
			if (days == null) continue;
			for (Map.Entry<String, Object> e : days.entrySet()) {
				a.put(e.getKey(), String.valueOf(start + ((Number) e.getValue()).longValue() * 24 * 3600 * 1000));
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static Store load(String path) throws Exception {
		Reader in = new InputStreamReader(new FileInputStream(path), "UTF-8");
		try {
			Store store = new Store(WalletServer.GSON.fromJson(in, LinkedHashMap.class));
			store.images = new java.io.File(new java.io.File(path).getAbsoluteFile().getParentFile(), "images");
			return store;
		} finally {
			in.close();
		}
	}

	/** A list of the seed, e.g. "funds". */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> list(String key) {
		return (List<Map<String, Object>>) seed.get(key);
	}

	/** An object of the seed, e.g. "startPage". */
	@SuppressWarnings("unchecked")
	public Map<String, Object> obj(String key) {
		return (Map<String, Object>) seed.get(key);
	}

	/** The entry of the seed's list whose key has this value (compared as text), or null. */
	public Map<String, Object> find(String list, String key, Object value) {
		for (Map<String, Object> m : list(list)) {
			if (String.valueOf(m.get(key)).equals(String.valueOf(value))) return m;
		}
		return null;
	}

	/** The customer with this identity number, or null. */
	public Customer customer(String idNo) {
		for (Customer c : customers) {
			if (c.idNo.equalsIgnoreCase(String.valueOf(idNo))) return c;
		}
		return null;
	}

	/** The customer whose session the request's session_id names, or null when it is unknown. */
	public Customer session(WalletServer.Req req) {
		String id = req.get("session_id");
		return id == null ? null : sessions.get(id);
	}

	/** Opens a new session for the customer and returns its id. */
	public String login(Customer c) {
		String id = UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, c);
		return id;
	}

	/** Ends the session the request names. */
	public void logout(WalletServer.Req req) {
		sessions.remove(req.get("session_id"));
	}

	/** Forgets every session, as a server does when they expire. */
	public void dropSessions() {
		sessions.clear();
	}

	/** Records a trade of the customer and returns it. */
	public Trade trade(Customer c, String type, String name, BigDecimal amount, String state) {
		Trade t = new Trade(String.valueOf(nextTrade++), type, name, amount, state);
		c.trades.add(t);
		return t;
	}

	/** Today as yyyyMMdd. */
	public static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	public static BigDecimal money(Object value) {
		return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	public static class Customer {
		public String idNo;
		public String name;
		public String mobile;
		public String loginPwd;
		public String tradePwd;
		public BigDecimal balance;
		/** Bound bank cards, each with the keys of nwallet_channel's channel_list. */
		public final List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
		/** Fund code to the amount held. */
		public final Map<String, BigDecimal> holdings = new LinkedHashMap<String, BigDecimal>();
		public final List<Trade> trades = new ArrayList<Trade>();
		/** Anything else an area keeps for the customer. */
		public final Map<String, Object> extra = new HashMap<String, Object>();

		@SuppressWarnings("unchecked")
		public Customer(Map<String, Object> m) {
			extra.putAll(m);
			idNo = (String) m.get("id_no");
			name = (String) m.get("name");
			mobile = (String) m.get("mobile");
			loginPwd = (String) m.get("login_pwd");
			tradePwd = (String) m.get("trade_pwd");
			balance = money(m.containsKey("balance") ? m.get("balance") : "0");
			if (m.get("cards") != null) cards.addAll((List<Map<String, Object>>) m.get("cards"));
			if (m.get("holdings") != null) {
				for (Map.Entry<String, Object> e : ((Map<String, Object>) m.get("holdings")).entrySet()) {
					holdings.put(e.getKey(), money(e.getValue()));
				}
			}
		}
	}

	public static class Trade {
		public final String id;
		/** The kind of trade, e.g. "deposit", "withdraw", "purchase", "redeem", "repay". */
		public final String type;
		public final String name;
		public final BigDecimal amount;
		public final Date time = new Date();
		public String state;
		public final Map<String, Object> extra = new HashMap<String, Object>();

		Trade(String id, String type, String name, BigDecimal amount, String state) {
			this.id = id;
			this.type = type;
			this.name = name;
			this.amount = amount;
			this.state = state;
		}

		public String time(String pattern) {
			return new SimpleDateFormat(pattern).format(time);
		}
	}
}
