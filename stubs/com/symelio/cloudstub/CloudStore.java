// Stand-in for the maker's IoT cloud: the in-memory state behind CloudStandIn. It keeps what the app
// writes (accounts, houses, rooms, members, devices, scenes, rules, messages) and gives it back on reads.
package com.symelio.cloudstub;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

/**
 * Serves a call by its proto package (the service's name). Records are maps from field name to
 * value, so a record written through one message is read back through another by field names.
 */
public final class CloudStore {
    public static final int ERR_SIGN = 1001;
    public static final int ERR_NO_ACCOUNT = 1002;
    public static final int ERR_PASSWORD = 1003;
    public static final int ERR_VCODE = 1004;
    public static final int ERR_EXISTS = 1005;
    public static final int ERR_NOT_FOUND = 1006;
    public static final int ERR_TOKEN = 616;
    public static final int ERR_NOT_BOUGHT = 1007;
    public static final int ERR_INTERNAL = 1099;
    private static final List<String> HEADER = Arrays.asList("access_token", "client_id", "req_time", "sign_key",
            "page", "page_size");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The product types that are cameras (prodt_code). */
    private static final List<String> CAMERAS = Arrays.asList("IPCC", "NVRX", "VZDB", "VZMJ");
    /** UserManager's attribute item ids and the UserAttr fields that give them back. */
    private static final Map<Integer, String> ATTR_ITEMS = new HashMap<>();

    static {
        ATTR_ITEMS.put(4, "like_name");
        ATTR_ITEMS.put(6, "pic_fileid");
        ATTR_ITEMS.put(11, "birth_year");
        ATTR_ITEMS.put(12, "birth_month");
        ATTR_ITEMS.put(13, "birth_day");
        ATTR_ITEMS.put(14, "sex");
        ATTR_ITEMS.put(21, "height");
        ATTR_ITEMS.put(22, "weight");
    }

    private static final Map<String, Map<String, Object>> ACCOUNTS = new LinkedHashMap<>();
    private static final Map<String, Integer> TOKENS = new HashMap<>();
    private static final Map<String, String> REFRESH = new HashMap<>();
    private static final Map<String, String> VCODES = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> TABLES = new HashMap<>();
    private static final Map<String, Long> CLOUD_STORAGE = new HashMap<>();
    private static int sNextUid = 10001;
    private static long sNextId = 1;

    static {
        loadCatalogue();
    }

    private CloudStore() {
    }

    /**
     * The maker's product catalogue, the cloud's own data: catalogue.json beside this class holds the records of
     * the tables product_category, device_category, product and add_process, in the fields the app reads. Its
     * pictures are on the stand-in's own file server, whose address the file writes as {files}.
     */
    private static void loadCatalogue() {
        try (java.io.InputStream in = CloudStore.class.getResourceAsStream("catalogue.json")) {
            String text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).replace("{files}", files());
            Map<?, ?> all = new com.google.gson.Gson().fromJson(text, Map.class);
            for (Map.Entry<?, ?> t : all.entrySet()) {
                for (Object r : list(t.getValue())) table(str(t.getKey())).add(castMap(whole(r)));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cloud stand-in cannot read its catalogue", e);
        }
    }

    /** A JSON value with its whole numbers as longs, as the app's requests carry them. */
    private static Object whole(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return ((Double) v).longValue();
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(whole(o));
            return l;
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(str(e.getKey()), whole(e.getValue()));
            return m;
        }
        return v;
    }

    /** Forgets everything (the server's stop calls it). */
    public static synchronized void reset() {
        ACCOUNTS.clear();
        TOKENS.clear();
        REFRESH.clear();
        VCODES.clear();
        TABLES.clear();
        CLOUD_STORAGE.clear();
        sAppVersion = new LinkedHashMap<>();
        sBootLogo = null;
        sNextUid = 10001;
        sNextId = 1;
        loadCatalogue();
    }

    /** The language the account keeps (set by UserLanguageChange; null when never set). */
    public static synchronized Object accountLanguage(String userName) {
        Map<String, Object> a = ACCOUNTS.get(userName);
        return a == null ? null : a.get("language");
    }

    /** The verification code last sent to this account name (what the SMS or mail would carry). */
    public static synchronized String lastVcode(String userName) {
        return VCODES.get(userName);
    }

    /** The app version the cloud offers (ver, url, md5, change_log, is_force_upd); none until a test publishes one. */
    private static Map<String, Object> sAppVersion = new LinkedHashMap<>();

    public static synchronized void publishAppVersion(String ver, String url, String md5, String changeLog, boolean force) {
        sAppVersion = map("ver", ver, "url", url, "md5", md5, "change_log", changeLog, "is_force_upd", force ? 1 : 0);
    }

    /** The boot logo (VerCheck's boot_logo_url: {"pic1", "url1"}) the cloud offers; none until a test publishes one. */
    private static String sBootLogo;

    /**
     * Publishes a boot logo whose tap opens jumpLink (null: none). Its picture is a plain 64x64 PNG served
     * over HTTP on 127.0.0.1, as the maker's picture host would serve it.
     */
    public static synchronized void publishBootLogo(String jumpLink) {
        sBootLogo = jumpLink == null ? null
                : "{\"pic1\":\"" + files() + "/boot-logo.png\",\"url1\":\"" + jumpLink + "\"}";
    }

    /** A test's own purchase of cloud storage for a device; without it the service stays unbought. */
    public static synchronized void setCloudStorage(String deviceId, long expiration) {
        CLOUD_STORAGE.put(deviceId, expiration);
    }

    /** A test's own purchase of the SOS help service; without it the service stays unbought. */
    public static synchronized void buyHelpService(String serviceId, String serviceName, long expireTime) {
        table("helpservice").add(map("service_id", serviceId, "service_name", serviceName, "expire_time", expireTime));
    }

    /** What the stand-in holds for an entity (house, area, member, device, scene, rule, msg, ...). */
    public static synchronized List<Map<String, Object>> records(String entity) {
        return new ArrayList<>(table(entity));
    }

    /** A device that joined the network (a stand-in provisioned it) reports in: check answers online = 2. */
    public static synchronized void deviceOnline(String deviceId) {
        Map<String, Object> d = find("device", "device_id", deviceId);
        if (d == null) {
            d = new LinkedHashMap<>(map("device_id", deviceId, "owner_id", 0));
            table("device").add(d);
        }
        d.put("online", 2);
    }

    /** Adds a record that a device, not the app, would cause (messages, lock records, sub-devices). */
    public static synchronized void put(String entity, Map<String, Object> record) {
        table(entity).add(new LinkedHashMap<>(record));
    }

    /** The app's client_key (manifest meta-data, passed to MkIot.mkInit); sign keys are MD5(req_time + key). */
    static String clientKey() {
        return System.getProperty("stavix.cloud.clientKey", "stavix-android-key");
    }

    static synchronized int handle(String service, Message req, Message.Builder reply) {
        Map<String, Object> q = toMap(req);
        Integer uid = TOKENS.get(str(q.get("access_token")));
        int me = uid == null ? 0 : uid;
        switch (service) {
            // ---- accounts
            case "UserVcode": {
                if (!signed(q)) return ERR_SIGN;
                List<Object> names = list(q.get("user_name"));
                // A new phone's code (class 8) names the account first and goes to the new name only.
                if (num(q.get("class")) == 8 && names.size() > 1) names = names.subList(names.size() - 1, names.size());
                for (Object n : names) {
                    VCODES.put(str(n), String.format("%06d", RANDOM.nextInt(1000000)));
                }
                return 0;
            }
            case "UserVcodeCheck": {
                if (!signed(q)) return ERR_SIGN;
                if (!vcodeOk(q.get("user_name"), q.get("vcode"))) return ERR_VCODE;
                fill(reply, map("check_state", 1));
                return 0;
            }
            case "UserReg": {
                if (!signed(q)) return ERR_SIGN;
                String name = str(q.get("user_name"));
                if (!vcodeOk(name, q.get("vcode"))) return ERR_VCODE;
                if (ACCOUNTS.containsKey(name)) return ERR_EXISTS;
                Map<String, Object> a = map("user_id", sNextUid++, "user_name", name, "password", md5(str(q.get("text_pass"))));
                ACCOUNTS.put(name, a);
                VCODES.remove(name);
                fill(reply, session(a));
                return 0;
            }
            case "UserLogin": {
                if (!signed(q)) return ERR_SIGN;
                Map<String, Object> a = ACCOUNTS.get(str(q.get("user_name")));
                if (a == null) return ERR_NO_ACCOUNT;
                if (!str(a.get("password")).equalsIgnoreCase(str(q.get("password")))) return ERR_PASSWORD;
                fill(reply, session(a));
                return 0;
            }
            case "UserRefreshToken": {
                if (!signed(q)) return ERR_SIGN;
                String name = REFRESH.remove(str(q.get("refresh_token")));
                if (name == null || !name.equals(str(q.get("user_name")))) return ERR_TOKEN;
                fill(reply, session(ACCOUNTS.get(name)));
                return 0;
            }
            case "UserLogout":
                TOKENS.remove(str(q.get("access_token")));
                return 0;
            case "UserLostPass": {
                if (!signed(q)) return ERR_SIGN;
                Map<String, Object> a = ACCOUNTS.get(str(q.get("user_name")));
                if (a == null) return ERR_NO_ACCOUNT;
                if (!vcodeOk(q.get("user_name"), q.get("vcode"))) return ERR_VCODE;
                if (!str(q.get("new_pass")).isEmpty()) a.put("password", md5(str(q.get("new_pass"))));
                return 0;
            }
            case "UserChangePass": {
                Map<String, Object> a = account(me);
                if (a == null) return ERR_TOKEN;
                a.put("password", md5(str(q.get("password"))));
                return 0;
            }
            case "UserPhoneChange": {
                Map<String, Object> a = account(me);
                if (a == null) return ERR_TOKEN;
                String oldPhone = str(q.get("old_phone"));
                String newPhone = str(q.get("new_phone"));
                if (!oldPhone.equals(a.get("user_name")) || !vcodeOk(oldPhone, q.get("old_vcode"))) return ERR_VCODE;
                if (!newPhone.isEmpty()) {
                    if (!vcodeOk(newPhone, q.get("new_vcode"))) return ERR_VCODE;
                    if (ACCOUNTS.containsKey(newPhone)) return ERR_EXISTS;
                    ACCOUNTS.remove(oldPhone);
                    a.put("user_name", newPhone);
                    ACCOUNTS.put(newPhone, a);
                }
                return 0;
            }
            case "UserLanguageChange": {
                Map<String, Object> a = account(me);
                if (a == null) return ERR_TOKEN;
                a.put("language", q.get("language"));
                return 0;
            }
            case "UserGetIDByName": {
                Map<String, Object> a = ACCOUNTS.get(str(q.get("user_name")));
                if (a == null) return ERR_NO_ACCOUNT;
                fill(reply, map("user_id", a.get("user_id")));
                return 0;
            }
            case "UserAttrSet": {
                Map<String, Object> a = account(num(q.get("user_id")) != 0 ? (int) num(q.get("user_id")) : me);
                if (a == null) return ERR_NOT_FOUND;
                for (Object o : list(q.get("attrs"))) {
                    Map<?, ?> at = (Map<?, ?>) o;
                    long item = num(at.get("item_id"));
                    Object v = at.containsKey("item_vstring") ? at.get("item_vstring") : at.get("item_vint32");
                    String field = ATTR_ITEMS.get((int) item);
                    a.put(field == null ? "item_" + item : field, v);
                    if (item == 6) a.put("pic_url", v);
                }
                return 0;
            }
            case "UserAttrGet": {
                List<Object> ids = list(q.get("user_ids"));
                if (ids.isEmpty()) ids = new ArrayList<>(Arrays.asList((Object) me));
                List<Object> attrs = new ArrayList<>();
                for (Object id : ids) {
                    Map<String, Object> a = account((int) num(id));
                    if (a != null) attrs.add(a);
                }
                fill(reply, map("attrs", attrs));
                return 0;
            }
            // ---- houses, rooms, members
            case "HouseAdd": {
                Map<String, Object> h = flat(q);
                h.put("house_guid", newId("house"));
                h.put("user_id", me);
                table("house").add(h);
                table("member").add(map("house_guid", h.get("house_guid"), "user_id", me, "role", 1, "is_confirm", 1));
                // Every house has its default area (is_default 1): the whole house, which the room lists leave out.
                table("area").add(map("area_guid", newId("area"), "area_name", h.get("house_name"), "house_guid", h.get("house_guid"), "is_default", 1));
                fill(reply, h);
                return 0;
            }
            case "HouseEdit":
                return edit("house", "house_guid", q, reply);
            case "HouseDel": {
                String g = str(q.get("house_guid"));
                if (find("house", "house_guid", g) == null) return ERR_NOT_FOUND;
                for (String t : new String[] {"house", "area", "member", "scene", "rule"}) {
                    table(t).removeIf(r -> g.equals(r.get("house_guid")));
                }
                return 0;
            }
            case "HouseList": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> m : table("member")) {
                    if (num(m.get("user_id")) != me) continue;
                    Map<String, Object> h = find("house", "house_guid", m.get("house_guid"));
                    if (h == null || (!str(q.get("house_guid")).isEmpty() && !q.get("house_guid").equals(h.get("house_guid")))) continue;
                    Map<String, Object> info = new LinkedHashMap<>(h);
                    info.put("role", m.get("role"));
                    info.put("is_confirm", m.get("is_confirm"));
                    // A manager (role 1 or 2) is told how many requests to join (is_confirm 10) wait for an answer.
                    if (num(m.get("role")) == 1 || num(m.get("role")) == 2) {
                        info.put("req_num", table("member").stream().filter(r -> Objects.equals(r.get("house_guid"), h.get("house_guid"))
                                && num(r.get("is_confirm")) == 10).count());
                    }
                    out.add(info);
                }
                // A house named by its QR code that the user is not in yet: the house itself (joining by QR).
                Map<String, Object> named = find("house", "house_guid", q.get("house_guid"));
                if (out.isEmpty() && named != null) out.add(new LinkedHashMap<>(named));
                fill(reply, map("houses", out));
                return 0;
            }
            case "HouseAreaAdd":
                return add("area", "area_guid", q, reply);
            case "HouseAreaEdit":
                return edit("area", "area_guid", q, reply);
            case "HouseAreaDel":
                return del("area", "area_guid", q);
            case "HouseAreaList":
                return list("area", q, reply);
            case "HouseAreaDeviceSet": {
                for (Object o : list(q.get("sets"))) {
                    Map<?, ?> s = (Map<?, ?>) o;
                    Map<String, Object> d = str(s.get("sub_device_id")).isEmpty() ? find("device", "device_id", s.get("device_id"))
                            : subDevice(s.get("device_id"), s.get("sub_device_id"));
                    if (d == null) return ERR_NOT_FOUND;
                    d.put("area_guid", s.get("area_guid"));
                    if (s.get("house_guid") != null) d.put("house_guid", s.get("house_guid"));
                }
                return 0;
            }
            case "HouseAreaDeviceDel": {
                for (Object o : list(q.get("del_devices"))) {
                    Map<?, ?> s = (Map<?, ?>) o;
                    // A hub's sub-device leaves the room, not its hub.
                    Map<String, Object> d = str(s.get("sub_device_id")).isEmpty() ? find("device", "device_id", s.get("device_id"))
                            : subDevice(s.get("device_id"), s.get("sub_device_id"));
                    if (d != null) d.remove("area_guid");
                }
                return 0;
            }
            case "HouseMemberList":
                return list("member", q, reply);
            case "HouseMemberInvite": {
                if (account((int) num(q.get("invite_user_id"))) == null) return ERR_NOT_FOUND;
                if (find("house", "house_guid", q.get("house_guid")) == null) return ERR_NOT_FOUND;
                table("member").add(map("house_guid", q.get("house_guid"), "user_id", q.get("invite_user_id"),
                        "role", 0, "is_confirm", 0, "member_acls", q.get("member_acls")));
                return 0;
            }
            case "HouseMemberInviteConfirm":
            case "HouseMemberApplyConfirm": {
                Map<String, Object> m = member(q.get("house_guid"), num(q.get("user_id")) != 0 ? num(q.get("user_id")) : me);
                if (m == null) return ERR_NOT_FOUND;
                long action = num(q.get("action")) % 10;
                if (action == 1) m.put("is_confirm", 1);
                // A request to join is accepted with the permissions the manager picked.
                if (action == 1 && !list(q.get("member_acls")).isEmpty()) m.put("member_acls", q.get("member_acls"));
                else if (action == 2) table("member").remove(m);
                return 0;
            }
            case "HouseMemberApply": {
                if (find("house", "house_guid", q.get("house_guid")) == null) return ERR_NOT_FOUND;
                // 10: a request to join, which the house's managers accept or refuse (0 is an invitation).
                table("member").add(map("house_guid", q.get("house_guid"), "user_id", me, "role", 0, "is_confirm", 10));
                return 0;
            }
            case "HouseMemberAclSet": {
                Map<String, Object> m = member(q.get("house_guid"), num(q.get("member_user_id")));
                if (m == null) return ERR_NOT_FOUND;
                m.put("member_acls", q.get("member_acls"));
                return 0;
            }
            case "HouseMemberRemove":
                for (Object id : list(q.get("user_ids"))) table("member").remove(member(q.get("house_guid"), num(id)));
                return 0;
            case "HouseMemberQuit":
                table("member").remove(member(q.get("house_guid"), me));
                return 0;
            // ---- devices
            case "UserDeviceCheck": {
                Map<String, Object> d = find("device", "device_id", q.get("device_id"));
                if (d != null) {
                    Map<String, Object> owner = account((int) num(d.get("owner_id")));
                    // The record's own product fields (prodt_code, nbi_code, pics, config) and online state
                    // (2 = online, 1 = not yet on the network) are what the add-device flow routes by.
                    Map<String, Object> r = new LinkedHashMap<>(d);
                    r.put("owner_name", owner == null ? "" : owner.get("user_name"));
                    r.putIfAbsent("online", 1);
                    fill(reply, r);
                }
                return 0;
            }
            case "UserDeviceAdd": {
                Map<String, Object> d = find("device", "device_id", q.get("device_id"));
                // A record with owner 0 is a device the cloud knows but nobody has added yet.
                if (d != null && num(d.get("owner_id")) != 0 && num(d.get("owner_id")) != me) return ERR_EXISTS;
                if (d == null || num(d.get("owner_id")) == 0) {
                    if (d == null) {
                        d = new LinkedHashMap<>();
                        d.put("online", 1);
                        table("device").add(d);
                    }
                    d.putAll(flat(q));
                    d.put("owner_id", me);
                    Map<String, Object> home = firstHouse(me);
                    if (home != null) d.put("house_guid", home.get("house_guid"));
                    firstStatus(str(d.get("device_id")), "");
                    reportFirmware(str(d.get("device_id")), "");
                } else {
                    d.putAll(flat(q));
                }
                fill(reply, d);
                return 0;
            }
            case "UserDeviceEdit":
                return edit("device", "device_id", q, reply);
            case "UserDeviceDel": {
                int r = del("device", "device_id", q);
                table("share").removeIf(s -> Objects.equals(s.get("device_id"), q.get("device_id")));
                return r;
            }
            case "UserDeviceList":
            case "UserDeviceListAdv": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> d : table("device")) if (num(d.get("owner_id")) == me) out.add(described(d));
                fill(reply, map("devs", out));
                return 0;
            }
            // ---- device settings: a hub sub-device's info is the hub's with the sub-device's own record.
            case "UserDeviceInfoGet": {
                Map<String, Object> d = find("device", "device_id", q.get("device_id"));
                if (d == null) return ERR_NOT_FOUND;
                Map<String, Object> info = described(d);
                for (Map<String, Object> s : table("subdev")) {
                    if (Objects.equals(s.get("device_id"), q.get("device_id")) && !str(q.get("sub_device_id")).isEmpty()
                            && str(s.get("sub_device_id")).equals(str(q.get("sub_device_id")))) info.putAll(s);
                }
                // An IR hub's remote is its sub-device too, named by its sub_device_name.
                for (Map<String, Object> r : table("ir")) {
                    if (Objects.equals(r.get("device_id"), q.get("device_id")) && !str(q.get("sub_device_id")).isEmpty()
                            && str(r.get("sub_device_id")).equals(str(q.get("sub_device_id")))) {
                        info.put("sub_device_id", r.get("sub_device_id"));
                        info.put("device_name", r.get("sub_device_name"));
                    }
                }
                fill(reply, info);
                return 0;
            }
            case "UserDeviceDetailGet":
            case "UserDeviceGetOwner": {
                Map<String, Object> d = find("device", "device_id", q.get("device_id"));
                if (d == null) return ERR_NOT_FOUND;
                Map<String, Object> r = described(d);
                r.putIfAbsent("product_model", productInfo(d.get("product_code"), "product_model"));
                fill(reply, r);
                return 0;
            }
            case "UserDeviceCheckV2": {
                List<Object> out = new ArrayList<>();
                for (Object id : list(q.get("device_ids"))) {
                    Map<String, Object> d = find("device", "device_id", id);
                    Map<String, Object> owner = d == null ? null : account((int) num(d.get("owner_id")));
                    Map<String, Object> r = d == null ? map("device_id", id) : new LinkedHashMap<>(d);
                    if (d != null) {
                        r.put("owner_name", owner == null ? null : owner.get("user_name"));
                        r.putIfAbsent("online", 1);
                        // The pictures of its product, as the catalogue keeps them.
                        r.put("pic", productInfo(d.get("product_code"), "pic_fileid"));
                    }
                    out.add(r);
                }
                fill(reply, map("device_info", out));
                return 0;
            }
            case "ProductCategoryList":
                // The maker's product catalogue: category records (prodt_code, prodt_desc, product_category_info).
                fill(reply, map("category_info", new ArrayList<Object>(table("product_category"))));
                return 0;
            case "UserDeviceCategoryList": {
                Map<Long, long[]> counts = new java.util.TreeMap<>();
                for (Map<String, Object> d : visibleDevices(me, num(q.get("list_type")))) {
                    long[] c = counts.computeIfAbsent(num(d.get("device_category")), k -> new long[2]);
                    c[0]++;
                    if (num(d.get("online")) == 2) c[1]++;
                }
                List<Object> out = new ArrayList<>();
                for (Map.Entry<Long, long[]> e : counts.entrySet()) {
                    // The category's name is the maker's, as its device catalogue (DeviceCategoryList) gives it.
                    Map<String, Object> c = find("device_category", "device_category", e.getKey());
                    out.add(map("device_category", e.getKey(), "device_category_desc", c == null ? null : c.get("device_category_desc"),
                            "total_amount", e.getValue()[0], "online_amount", e.getValue()[1]));
                }
                fill(reply, map("device_category_infos", out));
                return 0;
            }
            case "UserDeviceCategoryInfo": {
                List<Object> out = new ArrayList<>();
                String name = str(q.get("device_name"));
                for (Map<String, Object> d : visibleDevices(me, num(q.get("list_type")))) {
                    if (num(q.get("device_category")) != 0 && num(d.get("device_category")) != num(q.get("device_category"))) continue;
                    // A name search matches regardless of letter case.
                    if (!name.isEmpty() && !str(d.get("device_name")).toLowerCase().contains(name.toLowerCase())) continue;
                    out.add(described(d));
                }
                // In the user's order (UserSortInfoSet), as the sort screen lists it: highest seq_num first, a device
                // never placed keeping its place.
                Map<Object, Long> seq = new java.util.IdentityHashMap<>();
                for (int i = 0; i < out.size(); i++) {
                    Map<String, Object> d = castMap(out.get(i));
                    seq.put(d, (long) (out.size() - i));
                    for (Map<String, Object> s : table("sort")) {
                        if (Objects.equals(s.get("refer_id"), d.get("device_id")) && str(s.get("sub_refer_id")).equals(str(d.get("sub_device_id")))) seq.put(d, num(s.get("seq_num")));
                    }
                }
                out.sort((a, b) -> Long.compare(seq.get(b), seq.get(a)));
                fill(reply, map("device_infos", page(out, q), "total", out.size()));
                return 0;
            }
            case "HouseSecuStatusSet":
            case "HouseSecuNotifySet":
            case "UserConfigSet": {
                String entity = service.replace("Set", "");
                Object key = service.equals("UserConfigSet") ? (Object) me : q.get("house_guid");
                table(entity).removeIf(r -> Objects.equals(str(r.get("_key")), str(key)));
                Map<String, Object> r = flat(q);
                r.put("_key", key);
                table(entity).add(r);
                return 0;
            }
            case "HouseSecuStatusGet":
            case "HouseSecuNotifyGet":
            case "UserConfigGet": {
                String entity = service.replace("Get", "");
                Object key = service.equals("UserConfigGet") ? (Object) me : q.get("house_guid");
                for (Map<String, Object> r : table(entity)) if (Objects.equals(str(r.get("_key")), str(key))) fill(reply, r);
                return 0;
            }
            // A device's detection config is kept per house and mode (status / security_conf_type: 1 home, 2 away).
            case "HouseDevSecuConfigSet":
                for (Object o : list(q.get("device_secu_config_infos"))) {
                    Map<String, Object> c = new LinkedHashMap<>(castMap(o));
                    c.put("house_guid", q.get("house_guid"));
                    c.put("security_conf_type", q.get("status"));
                    table("secuconfig").removeIf(r -> Objects.equals(r.get("house_guid"), c.get("house_guid"))
                            && Objects.equals(r.get("security_conf_type"), c.get("security_conf_type"))
                            && Objects.equals(r.get("device_id"), c.get("device_id")) && Objects.equals(r.get("sub_device_id"), c.get("sub_device_id")));
                    table("secuconfig").add(c);
                }
                return 0;
            case "HouseDevSecuConfigGet": {
                // Every device of the house, with the config kept for this mode or an empty one ("{}", all off).
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> d : table("device")) {
                    if (str(q.get("house_guid")).isEmpty() || !q.get("house_guid").equals(d.get("house_guid"))) continue;
                    Map<String, Object> c = described(d);
                    c.put("name", d.get("device_name"));
                    // A camera's detection options are those its product's conf offers.
                    if (productConf(d.get("device_id")) != null) c.put("device_config", productConf(d.get("device_id")));
                    c.put("device_secu_config", "{}");
                    for (Map<String, Object> r : table("secuconfig")) {
                        if (Objects.equals(r.get("house_guid"), q.get("house_guid")) && Objects.equals(r.get("device_id"), d.get("device_id"))
                                && Objects.equals(r.get("security_conf_type"), q.get("security_conf_type"))) c.putAll(r);
                    }
                    out.add(c);
                }
                fill(reply, map("device_secu_config_infos", out));
                return 0;
            }
            case "HouseDeviceListV2":
            case "HouseDeviceListAdv":
            case "HouseDeviceList": {
                List<Object> out = new ArrayList<>();
                // The house's devices and its hubs' sub-devices (which pairing put in the hub's house).
                List<Map<String, Object>> all = new ArrayList<>(table("device"));
                all.addAll(table("subdev"));
                for (Map<String, Object> d : all) {
                    if (!str(q.get("house_guid")).isEmpty() && !q.get("house_guid").equals(d.get("house_guid"))) continue;
                    // device_flag 2 (a room's add-devices list): the devices that may go in the room, those not in it yet.
                    if (!str(q.get("area_guid")).isEmpty() && q.get("area_guid").equals(d.get("area_guid")) == (num(q.get("device_flag")) == 2)) continue;
                    out.add(listedDevice(d, me));
                }
                fillFirstList(reply, out);
                return 0;
            }
            case "UserDeviceShareAdd": {
                List<Object> ids = list(q.get("device_ids"));
                if (ids.isEmpty()) ids = list(q.get("device_id"));
                if (account((int) num(q.get("share_user_id"))) == null) return ERR_NOT_FOUND;
                for (Object id : ids) {
                    Map<String, Object> d = find("device", "device_id", id);
                    if (d == null) return ERR_NOT_FOUND;
                    table("share").add(map("user_id", me, "share_user_id", q.get("share_user_id"), "device_id", id,
                            "device_name", d.get("device_name"), "create_time", System.currentTimeMillis() / 1000,
                            "share_acls", q.get("share_acls")));
                }
                return 0;
            }
            case "UserDeviceShareList":
            case "UserDeviceShareListByOwner": {
                boolean byOwner = service.endsWith("ByOwner");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> s : table("share")) {
                    if (num(s.get("user_id")) != me) continue;
                    if (!byOwner && num(q.get("share_user_id")) != 0 && num(q.get("share_user_id")) != num(s.get("share_user_id"))) continue;
                    out.add(s);
                }
                fill(reply, map("shares", out));
                return 0;
            }
            case "UserDeviceShareDel": {
                // The owner withdraws the shares of the users named; a receiver (who names the owner, as the
                // settings hub's delete does) gives back its own share.
                boolean owner = owns(me, q.get("device_id"));
                List<Object> ids = list(q.get("share_user_ids"));
                table("share").removeIf(s -> Objects.equals(s.get("device_id"), q.get("device_id"))
                        && (owner ? ids.stream().anyMatch(id -> num(id) == num(s.get("share_user_id"))) : num(s.get("share_user_id")) == me));
                return 0;
            }
            case "UserDeviceShareAclSet":
                for (Map<String, Object> s : table("share")) {
                    if (Objects.equals(s.get("device_id"), q.get("device_id")) && num(s.get("share_user_id")) == num(q.get("share_user_id"))) {
                        s.put("share_acls", q.get("share_acls"));
                    }
                }
                return 0;
            case "UserDeviceAclGet": {
                Map<String, Object> d = find("device", "device_id", q.get("device_id"));
                if (d == null) return ERR_NOT_FOUND;
                List<Object> acls = new ArrayList<>();
                for (Map<String, Object> s : table("share")) {
                    if (Objects.equals(s.get("device_id"), q.get("device_id")) && num(s.get("share_user_id")) == me) acls = list(s.get("share_acls"));
                }
                fill(reply, map("acls", acls));
                return 0;
            }
            case "UserSortInfoSet":
                for (Object o : list(q.get("device_sort_infos"))) {
                    Map<String, Object> s = new LinkedHashMap<>(castMap(o));
                    table("sort").removeIf(r -> Objects.equals(r.get("refer_id"), s.get("refer_id")) && Objects.equals(r.get("sub_refer_id"), s.get("sub_refer_id")));
                    Map<String, Object> d = find("device", "device_id", s.get("refer_id"));
                    if (d != null) s.put("refer_name", d.get("device_name"));
                    s.put("refer_type", q.get("refer_type"));
                    table("sort").add(s);
                }
                return 0;
            case "UserSortInfoGet":
                // refer_type 1: the user's devices; other kinds (scenes: 2) are the records kept as set, in seq_num order.
                if (num(q.get("refer_type")) == 1) return sortInfos(me, q, reply);
                table("sort").sort((a, b) -> Long.compare(num(a.get("seq_num")), num(b.get("seq_num"))));
                return list("sort", q, reply);
            case "UserDevicePositionSet": {
                table("position").removeIf(p -> Objects.equals(p.get("device_id"), q.get("device_id")) && num(p.get("psp_id")) == num(q.get("psp_id")));
                // The app sends psp_is_delete 2 (and no picture) to delete a preset, 1 to set it.
                if (num(q.get("psp_is_delete")) != 2) {
                    Map<String, Object> p = flat(q);
                    p.remove("psp_pic_data");
                    p.put("psp_pic_url", "pos-" + p.get("psp_id"));
                    table("position").add(p);
                }
                return 0;
            }
            case "UserDevicePositionGet":
                return list("position", q, reply);
            // ---- IoT commands and their last state
            case "DeviceRunIOTCmd":
            case "MQTTDeviceRunIOTCmd":
                runOnDevices(q.get("cmd"));
                return 0;
            case "DeviceStatusGet": {
                List<Object> out = new ArrayList<>();
                for (Object o : list(q.get("devs"))) {
                    Map<?, ?> dq = (Map<?, ?>) o;
                    // The app reads online 2 as online and 1 as offline.
                    out.add(map("device_id", dq.get("device_id"), "sub_device_id", dq.get("sub_device_id"), "online", 2,
                            "last_cmd", lastCmds(dq.get("device_id"), dq.get("sub_device_id"))));
                }
                fillFirstList(reply, out);
                return 0;
            }
            case "DeviceCmdLast":
            case "DeviceCmdGet": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : table("cmd")) {
                    if (Objects.equals(c.get("device_id"), q.get("device_id")) && (num(q.get("cmd_id")) == 0 || num(q.get("cmd_id")) == num(c.get("cmdid")))) out.add(c);
                }
                fillFirstList(reply, out);
                return 0;
            }
            case "DeviceHistoryStatus": {
                List<Object> out = new ArrayList<>();
                for (Object o : list(q.get("devs"))) {
                    Map<String, Object> hq = castMap(o);
                    List<Object> his = new ArrayList<>();
                    for (Map<String, Object> h : table("cmdhistory")) {
                        if (!Objects.equals(h.get("device_id"), hq.get("device_id"))) continue;
                        if (!str(hq.get("sub_device_id")).isEmpty() && !Objects.equals(h.get("sub_device_id"), hq.get("sub_device_id"))) continue;
                        if (num(hq.get("cmdid")) != 0 && num(hq.get("cmdid")) != num(h.get("cmdid"))) continue;
                        his.add(h);
                    }
                    out.add(map("device_id", hq.get("device_id"), "sub_device_id", hq.get("sub_device_id"), "his", page(his, hq)));
                }
                fill(reply, map("status", out));
                return 0;
            }
            case "DeviceHubTopologyGet": {
                // The hub's neighbour tables, as the hub last reported them (put by a test).
                Map<String, Object> t = find("topology", "device_id", q.get("device_id"));
                if (t != null) fill(reply, t);
                return 0;
            }
            // ---- device settings: a device reset to its factory state forgets the state it kept.
            case "DeviceHubDeviceReset":
                table("cmd").removeIf(c -> Objects.equals(c.get("device_id"), q.get("device_id"))
                        && str(c.get("sub_device_id")).equals(str(q.get("sub_deviceid"))));
                return 0;
            case "DeviceHubDeviceList": {
                // The products asked for (product_code) are what a sub-device record calls product_id.
                Map<String, Object> hq = new LinkedHashMap<>(q);
                if (hq.containsKey("product_code")) hq.put("product_id", hq.remove("product_code"));
                return list("subdev", hq, reply);
            }
            case "DeviceHubIPCDeviceList": {
                // The cameras in the hub's house, which the hub's automations may watch.
                Map<String, Object> hub = find("device", "device_id", q.get("device_id"));
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> d : table("device")) {
                    if (hub == null || !Objects.equals(d.get("house_guid"), hub.get("house_guid"))) continue;
                    for (Object c : list(d.get("prodt_code"))) {
                        if (CAMERAS.contains(str(c))) {
                            out.add(d);
                            break;
                        }
                    }
                }
                fill(reply, map("ipc_devs", out));
                return 0;
            }
            case "DeviceHubDeviceName":
                for (Map<String, Object> s : table("subdev")) {
                    if (Objects.equals(s.get("device_id"), q.get("device_id")) && Objects.equals(s.get("sub_device_id"), q.get("sub_device_id"))) s.putAll(flat(q));
                }
                subDeviceNames(q);
                // Its buttons (index, name) name the switch's keys.
                for (Object o : list(q.get("buttons"))) {
                    Map<String, Object> b = castMap(o);
                    Map<String, Object> key = null;
                    for (Map<String, Object> k : table("switchkey")) {
                        if (Objects.equals(k.get("device_id"), q.get("device_id")) && str(k.get("sub_device_id")).equals(str(q.get("sub_device_id")))
                                && num(k.get("switch_key_index")) == num(b.get("index"))) key = k;
                    }
                    if (key == null) table("switchkey").add(key = map("device_id", q.get("device_id"), "sub_device_id", str(q.get("sub_device_id")), "switch_key_index", num(b.get("index"))));
                    key.put("switch_key_name", b.get("name"));
                }
                return 0;
            case "DeviceDoorLockUserEdit": {
                Map<String, Object> u = null;
                for (Map<String, Object> r : table("lockuser")) {
                    if (Objects.equals(r.get("device_id"), q.get("device_id")) && num(r.get("user_id")) == num(q.get("user_id"))) u = r;
                }
                if (u == null) table("lockuser").add(flat(q));
                else u.putAll(flat(q));
                return 0;
            }
            case "DeviceDoorLockUserGet":
                return list("lockuser", q, reply);
            case "DeviceDoorLockRecordGet":
                return list("lockrecord", q, reply);
            case "UserInfraredDeviceAdd": {
                Map<String, Object> ir = flat(q);
                ir.put("sub_device_id", newId("ir"));
                table("ir").add(ir);
                fill(reply, ir);
                return 0;
            }
            case "UserInfraredDeviceList":
                return list("ir", q, reply);
            case "InfraredDefKeyAdd":
            case "InfraredDefKeyEdit": {
                Map<String, Object> ir = find("ir", "sub_device_id", q.get("sub_device_id"));
                if (ir == null) return ERR_NOT_FOUND;
                List<Object> keys = new ArrayList<>(list(ir.get("bindInfo")));
                for (Object k : list(q.get("bind_info"))) {
                    keys.removeIf(o -> num(castMap(o).get("defkey")) == num(castMap(k).get("defkey")));
                    keys.add(k);
                }
                ir.put("bindInfo", keys);
                return 0;
            }
            case "InfraredDefKeyDel": {
                Map<String, Object> ir = find("ir", "sub_device_id", q.get("sub_device_id"));
                if (ir == null) return ERR_NOT_FOUND;
                ir.remove("bindInfo");
                return 0;
            }
            case "InfraredDefKeyGet": {
                Map<String, Object> ir = find("ir", "sub_device_id", q.get("sub_device_id"));
                if (ir == null) return ERR_NOT_FOUND;
                fill(reply, ir);
                return 0;
            }
            // ---- device pages: curtain direction, multi-switch keys, socket timers and energy
            case "DeviceCorrectionInfoSet": {
                table("correction").removeIf(r -> Objects.equals(r.get("device_id"), q.get("device_id"))
                        && Objects.equals(str(r.get("sub_device_id")), str(q.get("sub_device_id"))));
                table("correction").add(flat(q));
                return 0;
            }
            case "DeviceCorrectionInfoGet": {
                // Each asked device's direction as last set (1 forward, 2 reversed); unset ones are left out.
                List<Object> out = new ArrayList<>();
                for (Object o : list(q.get("dev_info"))) {
                    Map<String, Object> dq = castMap(o);
                    for (Map<String, Object> r : table("correction")) {
                        if (Objects.equals(r.get("device_id"), dq.get("device_id"))
                                && Objects.equals(str(r.get("sub_device_id")), str(dq.get("sub_device_id")))) out.add(r);
                    }
                }
                fill(reply, map("info", out));
                return 0;
            }
            case "MultSwitchKeySet": {
                table("switchkey").removeIf(r -> Objects.equals(r.get("device_id"), q.get("device_id"))
                        && Objects.equals(str(r.get("sub_device_id")), str(q.get("sub_device_id")))
                        && num(r.get("switch_key_index")) == num(q.get("switch_key_index")));
                table("switchkey").add(flat(q));
                return 0;
            }
            case "MultSwitchKeyGet": {
                // The switch's keys with the sub-devices bound to each, named as the hub lists them.
                List<Object> keys = new ArrayList<>();
                for (Map<String, Object> r : switchKeys(subDevice(q.get("device_id"), q.get("sub_device_id")), q.get("device_id"), q.get("sub_device_id"))) {
                    List<Object> bound = new ArrayList<>();
                    for (Object o : list(r.get("sub_device_ids"))) {
                        Map<String, Object> b = new LinkedHashMap<>(castMap(o));
                        for (Map<String, Object> sd : table("subdev")) {
                            if (Objects.equals(sd.get("device_id"), r.get("device_id")) && Objects.equals(sd.get("sub_device_id"), b.get("sub_device_id"))) {
                                b.put("sub_device_name", sd.get("device_name"));
                            }
                        }
                        bound.add(b);
                    }
                    keys.add(map("switch_key_index", r.get("switch_key_index"), "switch_key_name", r.get("switch_key_name"), "sub_device_ids", bound));
                }
                fill(reply, map("key_infos", keys));
                return 0;
            }
            case "EventRuleDelv2": {
                List<Object> ids = list(q.get("et_ids"));
                if (!table("rule").removeIf(r -> ids.contains(r.get("et_id")))) return ERR_NOT_FOUND;
                return 0;
            }
            case "SocketElectricityTotalUsage": {
                // The energy the socket reported (kWh per day, put by a test as the socket would), summed.
                double total = 0;
                for (Map<String, Object> e : energy(q)) total += dbl(e.get("kwh"));
                fill(reply, map("electricity", total));
                return 0;
            }
            case "SocketPowerTotalUsage": {
                // The power of the socket's latest report.
                Map<String, Object> last = null;
                for (Map<String, Object> e : energy(q)) if (last == null || str(e.get("day")).compareTo(str(last.get("day"))) >= 0) last = e;
                fill(reply, map("power", last == null ? 0.0 : dbl(last.get("power"))));
                return 0;
            }
            case "SocketElectricityHistory": {
                // mode 0: each day from begin_time to end_time (yyyy-MM-dd); 1: each day of the month begin_time
                // (yyyy-MM); 2: each month of the year begin_time (yyyy). One sum per slot.
                List<String> slots = new ArrayList<>();
                String begin = str(q.get("begin_time"));
                try {
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                    java.util.Calendar c = java.util.Calendar.getInstance();
                    if (num(q.get("mode")) == 2) {
                        for (int m = 1; m <= 12; m++) slots.add(begin + String.format("-%02d", m));
                    } else {
                        java.util.Date last;
                        if (num(q.get("mode")) == 1) {
                            c.setTime(f.parse(begin + "-01"));
                            java.util.Calendar e = (java.util.Calendar) c.clone();
                            e.set(java.util.Calendar.DAY_OF_MONTH, e.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
                            last = e.getTime();
                        } else {
                            c.setTime(f.parse(begin));
                            last = f.parse(str(q.get("end_time")));
                        }
                        while (!c.getTime().after(last)) {
                            slots.add(f.format(c.getTime()));
                            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
                        }
                    }
                } catch (java.text.ParseException e) {
                    return ERR_INTERNAL;
                }
                List<Object> sums = new ArrayList<>();
                for (String slot : slots) {
                    double sum = 0;
                    for (Map<String, Object> e : energy(q)) if (str(e.get("day")).startsWith(slot)) sum += dbl(e.get("kwh"));
                    sums.add(sum);
                }
                fill(reply, map("electricity", sums));
                return 0;
            }
            case "SocketClearHistoryData":
                table("energy").removeAll(energy(q));
                return 0;
            // ---- scenes, scene panels, event rules
            case "SceneAdd": {
                // A scene the app adds is one made by hand: scene type 2 (AiManager.buildSceneInfo), which the list answers.
                int r = add("scene", "scene_id", q, reply, "enable", 1, "scene_type", 2);
                // Each scene of a house has a sort record (refer_type 2), placed after the house's last.
                Map<String, Object> added = table("scene").get(table("scene").size() - 1);
                long seq = 0;
                for (Map<String, Object> o : table("sort")) {
                    if (find("scene", "scene_id", o.get("refer_id")) != null && Objects.equals(o.get("house_guid"), added.get("house_guid"))) {
                        seq = Math.max(seq, num(o.get("seq_num")));
                    }
                }
                table("sort").add(map("refer_type", 2, "house_guid", added.get("house_guid"), "refer_id", added.get("scene_id"), "seq_num", seq + 1));
                return r;
            }
            case "SceneEdit":
                return edit("scene", "scene_id", q, reply);
            case "SceneDel":
                table("sort").removeIf(o -> Objects.equals(o.get("refer_id"), q.get("scene_id")));
                return del("scene", "scene_id", q);
            case "SceneList":
                // A house's scenes in the order of their sort records (the scene list's order).
                table("scene").sort((a, b) -> Long.compare(sceneSeq(a), sceneSeq(b)));
                return list("scene", q, reply);
            case "SceneActive": {
                Map<String, Object> s = find("scene", "scene_id", q.get("scene_id"));
                if (s == null) return ERR_NOT_FOUND;
                if (q.containsKey("enable")) s.put("enable", q.get("enable"));
                // The scene's commands reach its devices as an app's command does (DeviceRunIOTCmd): they apply and report them.
                runOnDevices(s.get("cmd"));
                return 0;
            }
            case "ScenePanelSet": {
                table("panel").removeIf(p -> Objects.equals(p.get("device_id"), q.get("device_id")) && Objects.equals(p.get("sub_device_id"), q.get("sub_device_id")));
                table("panel").add(flat(q));
                return 0;
            }
            case "ScenePanelGet": {
                Map<String, Object> p = null;
                for (Map<String, Object> r : table("panel")) {
                    if (Objects.equals(r.get("device_id"), q.get("device_id")) && Objects.equals(r.get("sub_device_id"), q.get("sub_device_id"))) p = r;
                }
                if (p == null) return 0;
                List<Object> scenes = new ArrayList<>();
                for (Map<String, Object> s : table("scene")) if (Objects.equals(s.get("house_guid"), p.get("house_guid"))) scenes.add(s);
                fill(reply, map("scenes", scenes, "sence_sequence", p.get("sence_sequence")));
                return 0;
            }
            case "EventRuleAdd":
            case "EventRuleAddv2":
                return add("rule", "et_id", q, reply, "user_id", me);
            case "EventRuleEdit":
            case "EventRuleEditv2":
                return edit("rule", "et_id", q, reply);
            case "EventRuleDel":
                return del("rule", "et_id", q);
            case "EventRuleList":
                return ruleList(q, reply);
            case "EventRuleListv2":
                return list("rule", q, reply);
            case "EventRuleSet":
            case "EventRuleSetv2": {
                Map<String, Object> r = find("rule", "et_id", q.get("et_id"));
                if (r == null) return ERR_NOT_FOUND;
                r.put("enable", q.getOrDefault("set_value", 0));
                return 0;
            }
            // ---- messages
            case "GetMsgOverview": {
                List<Object> out = new ArrayList<>();
                // No devices named: each device's latest message; security messages (msg_type 1) make one entry of their own.
                List<Object> devs = new ArrayList<>();
                for (Object o : list(q.get("deviceInfo"))) devs.add(str(castMap(o).get("device_id")) + "/" + str(castMap(o).get("sub_device_id")));
                if (devs.isEmpty()) {
                    for (Map<String, Object> m : messages(me)) if (!devs.contains(overviewKey(m))) devs.add(overviewKey(m));
                }
                for (Object dev : devs) {
                    Map<String, Object> last = null;
                    int total = 0;
                    for (Map<String, Object> m : messages(me)) {
                        if (!Objects.equals(overviewKey(m), dev)) continue;
                        total++;
                        if (last == null || num(m.get("create_time")) >= num(last.get("create_time"))) last = m;
                    }
                    if (last == null) continue;
                    Map<String, Object> ov = new LinkedHashMap<>(last);
                    ov.put("total", total);
                    // A device reports no name or product with its message: the cloud gives those it keeps for the device (a hub's for its sub-device's).
                    Map<String, Object> d = find("device", "device_id", last.get("device_id"));
                    for (Map<String, Object> sub : table("subdev")) {
                        if (!str(last.get("sub_device_id")).isEmpty() && Objects.equals(sub.get("device_id"), last.get("device_id"))
                                && str(sub.get("sub_device_id")).equals(str(last.get("sub_device_id")))) d = sub;
                    }
                    for (String k : new String[] {"device_name", "product_code", "prodt_code", "pic1_fileid"}) {
                        if (d != null && d.get(k) != null) ov.putIfAbsent(k, d.get(k));
                    }
                    out.add(ov);
                }
                fill(reply, map("msgs", out));
                return 0;
            }
            case "GetMsg": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> m : messages(me)) {
                    if (!str(q.get("device_id")).isEmpty() && !Objects.equals(m.get("device_id"), q.get("device_id"))) continue;
                    if (!str(q.get("sub_device_id")).isEmpty() && !str(q.get("sub_device_id")).equals(str(m.get("sub_device_id")))) continue;
                    if (!str(q.get("date")).isEmpty() && !q.get("date").equals(day(m))) continue;
                    // A tab of one event (motion, people, sound...) gets that event's messages; event 0 all of them.
                    if (num(q.get("event_id")) != 0 && num(m.get("event_id")) != num(q.get("event_id"))) continue;
                    out.add(m);
                }
                // Newest first (MsgInfoFragment's top row is the newest); a refresh into a newer day (data_type 3)
                // pages oldest first, as the app turns each such page over and puts it above the rows shown.
                out.sort(java.util.Comparator.comparingLong(m -> num(castMap(m).get("create_time"))));
                if (num(q.get("data_type")) != 3) java.util.Collections.reverse(out);
                List<Object> shown = page(out, q);
                fill(reply, map("msgs", shown, "total", out.size()));
                // The app sends no read status for alarm messages: those it was given are read now.
                for (Object m : shown) castMap(m).put("isread", 1);
                return 0;
            }
            case "GetMsgDay": {
                TreeSet<String> days = new TreeSet<>();
                for (Map<String, Object> m : messages(me)) {
                    if (num(q.get("event_id")) != 0 && num(m.get("event_id")) != num(q.get("event_id"))) continue;
                    if (!str(q.get("sub_device_id")).isEmpty() && !str(q.get("sub_device_id")).equals(str(m.get("sub_device_id")))) continue;
                    if (str(q.get("device_id")).isEmpty() || Objects.equals(m.get("device_id"), q.get("device_id"))) days.add(day(m));
                }
                // Oldest first: MsgInfoFragment shows the last day as the newest.
                fill(reply, map("days", new ArrayList<Object>(days)));
                return 0;
            }
            case "SetMsgStatus": {
                Map<String, Object> m = find("msg", "id", q.get("id"));
                if (m == null) return ERR_NOT_FOUND;
                // The answer to a request (1 refused, 2 agreed) is kept in the body's param, where the app reads it.
                com.alibaba.fastjson.JSONObject body = com.alibaba.fastjson.JSONObject.parseObject(str(m.get("msg_body")));
                com.alibaba.fastjson.JSONObject inner = body.getJSONObject("msg_body");
                com.alibaba.fastjson.JSONObject param = com.alibaba.fastjson.JSONObject.parseObject(inner.getString("param"));
                if (param == null) return ERR_NOT_FOUND;
                param.put("status", q.get("status"));
                inner.put("param", param.toJSONString());
                m.put("msg_body", body.toJSONString());
                m.put("isread", 1);
                return 0;
            }
            // ---- paid services: unbought unless a test's own call bought them
            case "UserCssCfgGet": {
                List<Object> out = new ArrayList<>();
                for (Object id : cssDevices(q, me)) {
                    // Each device's config; recording entries only where bought.
                    Long exp = CLOUD_STORAGE.get(str(id));
                    List<Object> recs = new ArrayList<>();
                    if (exp != null) recs.add(map("rec_typ", 1, "expiration", exp, "rec_sta", 1));
                    out.add(cssDevice(id, map("device_id", id, "expiration", exp == null ? 0L : exp, "rcfgs", recs, "conf", productConf(id))));
                }
                fill(reply, map("cfg", out));
                return 0;
            }
            case "UserServeChange":
                return serveChange(q, me);
            case "UserObjectDel":
                return objectDel(q, me);
            // ---- camera player: the product catalogue (each product's conf), camera presets
            case "ProductList": {
                // The catalogue's products (put by a test as the maker keeps them), by company and name part.
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> p : table("product")) {
                    if (!str(q.get("company_code")).isEmpty() && !q.get("company_code").equals(p.get("company_code"))) continue;
                    if (!str(p.get("product_name")).contains(str(q.get("name")))) continue;
                    out.add(p);
                }
                fill(reply, map("products", page(out, q)));
                return 0;
            }
            case "UserVideoDayGet": {
                // The days (yyyyMMdd at the asked zone offset) holding the device's cloud recordings; only where bought.
                if (!CLOUD_STORAGE.containsKey(str(q.get("device_id")))) return ERR_NOT_BOUGHT;
                TreeSet<String> days = new TreeSet<>();
                for (Map<String, Object> v : cloudVideos(q)) days.add(videoDay(v, num(q.get("tz"))));
                fill(reply, map("days", new ArrayList<Object>(days)));
                return 0;
            }
            case "UserVideoIdxGet": {
                // The day's cloud recordings from last_time (ms) on, at most get_num; only where bought.
                if (!CLOUD_STORAGE.containsKey(str(q.get("device_id")))) return ERR_NOT_BOUGHT;
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> v : cloudVideos(q)) {
                    if (!videoDay(v, num(q.get("tz"))).equals(str(q.get("day"))) || num(v.get("start_time")) < num(q.get("last_time"))) continue;
                    if (num(q.get("get_num")) > 0 && out.size() >= num(q.get("get_num"))) break;
                    out.add(v);
                }
                fill(reply, map("vidxs", out, "total", out.size()));
                return 0;
            }
            case "UserGetShortVideo": {
                // An alarm's clip (records "shortvideo": device_id, start and end in ms, file_type, aes_secret and the
                // body the camera uploaded) holding the asked time; only where bought. Its url is an address on this machine.
                if (!CLOUD_STORAGE.containsKey(str(q.get("device_id")))) return ERR_NOT_BOUGHT;
                for (Map<String, Object> v : table("shortvideo")) {
                    if (!Objects.equals(v.get("device_id"), q.get("device_id")) || num(q.get("timestamp")) < num(v.get("start"))
                            || num(q.get("timestamp")) > num(v.get("end"))) continue;
                    Map<String, Object> r = new LinkedHashMap<>(v);
                    r.put("url", clipUrl(v));
                    fill(reply, r);
                    return 0;
                }
                return ERR_NOT_FOUND;
            }
            case "FaceVideosDateGet": {
                // The user's human-detection clips of the device (one a day: face_dates, duration ms, video_size).
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> v : table("facevideo")) {
                    if (Objects.equals(v.get("device_id"), q.get("device_id")) && str(v.get("user_id")).equals(str(q.get("user_id")))) out.add(v);
                }
                fill(reply, map("videos", out));
                return 0;
            }
            case "FaceVideosOffsetGet": {
                // Where start_time (ms into the day's clip) lies in the clip's file: its share of the file's bytes.
                for (Map<String, Object> v : table("facevideo")) {
                    if (!Objects.equals(v.get("device_id"), q.get("device_id")) || !str(v.get("user_id")).equals(str(q.get("user_id")))
                            || !str(v.get("day")).equals(str(q.get("date")))) continue;
                    long duration = Math.max(1, num(v.get("duration")));
                    long at = Math.min(Math.max(0, num(q.get("start_time"))), duration);
                    fill(reply, map("offset", num(v.get("video_size")) * at / duration));
                    return 0;
                }
                return ERR_NOT_FOUND;
            }
            case "DeviceGetBindSOSInfo": {
                // The help services whose SOS house takes this device's alarms (set by UserHelpServiceConfigSet).
                List<Object> ids = new ArrayList<>();
                for (Map<String, Object> svc : table("helpservice")) {
                    Object house = svc.get("sos_house_info");
                    if (house instanceof Map && list(((Map<?, ?>) house).get("help_access_devices")).contains(q.get("device_id"))) {
                        ids.add(svc.get("service_id"));
                    }
                }
                fill(reply, map("help_device_ids", ids));
                return 0;
            }
            case "SOSDeviceSendPress": {
                // A press counts only for a bought service the device is bound to; it is kept as the service's alarm.
                Map<String, Object> svc = find("helpservice", "service_id", q.get("owner_device_id"));
                Object house = svc == null ? null : svc.get("sos_house_info");
                if (!(house instanceof Map) || !list(((Map<?, ?>) house).get("help_access_devices")).contains(q.get("device_id"))) {
                    return ERR_NOT_BOUGHT;
                }
                table("sospress").add(map("service_id", q.get("owner_device_id"), "device_id", q.get("device_id"),
                        "press_time", q.get("press_time"), "user_id", me));
                return 0;
            }
            case "UserDoorbellPersonalizationSet": {
                // Each item the request names (personalization_type 1: push switches, 2: voice changer,
                // 3: quick replies) is kept for the device as sent.
                Map<String, Object> p = find("personalization", "device_id", q.get("device_id"));
                if (p == null) {
                    p = map("device_id", q.get("device_id"));
                    table("personalization").add(p);
                }
                String[] items = {"", "notify_type", "sound_change", "quick_reply"};
                for (Object t : list(q.get("personalization_type"))) {
                    String item = num(t) > 0 && num(t) < items.length ? items[(int) num(t)] : "";
                    if (item.isEmpty()) continue;
                    p.remove(item);
                    if (q.containsKey(item)) p.put(item, q.get(item));
                }
                return 0;
            }
            case "UserDoorbellPersonalizationGet": {
                Map<String, Object> p = find("personalization", "device_id", q.get("device_id"));
                if (p != null) fill(reply, p);
                return 0;
            }
            case "UserAcceptConfirm": {
                // The first member to answer a ring (device, targ) takes it (result 1); later ones hear who did (result 2).
                Map<String, Object> taken = null;
                for (Map<String, Object> r : table("acsanswer")) {
                    if (Objects.equals(r.get("device_id"), q.get("device_id")) && Objects.equals(r.get("targ"), q.get("targ"))) taken = r;
                }
                if (taken == null) {
                    taken = map("device_id", q.get("device_id"), "targ", q.get("targ"), "user_id", me);
                    table("acsanswer").add(taken);
                    fill(reply, map("result_code", 1, "user_id", me));
                } else {
                    fill(reply, map("result_code", 2, "user_id", taken.get("user_id")));
                }
                return 0;
            }
            case "UserHelpServiceInfoQuery":
                return list("helpservice", map(), reply);
            case "UserHelpServiceConfigGet": {
                Map<String, Object> svc = find("helpservice", "service_id", q.get("service_id"));
                if (svc == null && !str(q.get("service_id")).isEmpty()) return ERR_NOT_BOUGHT;
                // A new subscription (no service id yet) is offered the account's houses, none selected.
                if (svc == null) svc = map();
                // The account's houses with their devices (house_device_list), the one set for the service
                // (sos_house_info as UserHelpServiceConfigSet keeps it) selected with its address and devices.
                Map<String, Object> chosen = castMap(svc.get("sos_house_info"));
                List<Object> houses = new ArrayList<>();
                for (Map<String, Object> m : table("member")) {
                    Map<String, Object> h = num(m.get("user_id")) == me ? find("house", "house_guid", m.get("house_guid")) : null;
                    if (h == null) continue;
                    List<Object> devices = new ArrayList<>();
                    for (Map<String, Object> d : table("device")) if (Objects.equals(d.get("house_guid"), h.get("house_guid"))) devices.add(d);
                    Map<String, Object> info = map("house_guid", h.get("house_guid"), "house_name", h.get("house_name"));
                    if (Objects.equals(chosen.get("house_guid"), h.get("house_guid"))) info.putAll(chosen);
                    info.put("house_device_list", devices);
                    houses.add(info);
                }
                Map<String, Object> config = new LinkedHashMap<>(svc);
                config.put("sos_house_info", houses);
                fill(reply, config);
                return 0;
            }
            case "UserHelpServiceConfigSet": {
                Map<String, Object> svc = find("helpservice", "service_id", q.get("service_id"));
                if (svc == null && !str(q.get("service_id")).isEmpty()) return ERR_NOT_BOUGHT;
                if (svc == null) {
                    // A new subscription's settings make a service of its own, unpaid (expired) until it is bought.
                    String id = newId("help");
                    svc = map("service_id", id, "service_name", id.substring("help-".length()), "expire_time", 0L);
                    table("helpservice").add(svc);
                }
                Map<String, Object> h = find("house", "house_guid", q.get("sos_house_guid"));
                svc.put("notify_user_infos", q.get("notify_users"));
                svc.put("sos_house_info", map("house_guid", q.get("sos_house_guid"), "house_address", q.get("sos_house_address"),
                        "house_name", h == null ? null : h.get("house_name"), "help_access_devices", q.get("device_guids"), "is_selected", 1));
                fill(reply, svc);
                return 0;
            }
            // ---- the app itself: terms pages, its newest version, feedback
            case "UserGetCompanyProto": {
                if (!signed(q)) return ERR_SIGN;
                fill(reply, map("url", "http://127.0.0.1/h5/#/clause?type=" + num(q.get("proto_type"))
                        + "&lang=" + str(q.get("proto_language"))));
                return 0;
            }
            case "VerCheck": {
                Map<String, Object> ver = new LinkedHashMap<>(sAppVersion);
                if (num(q.get("need_boot_logo")) == 1 && sBootLogo != null) ver.put("boot_logo_url", sBootLogo);
                fill(reply, ver);
                return 0;
            }
            case "UserVcodeByWeb": {
                // A web page's QR asks for a login code: the request is kept for the page to collect.
                if (account(me) == null) return ERR_TOKEN;
                // (account) The code goes to the account's phone or e-mail, as a verification code does.
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                VCODES.put(str(account(me).get("user_name")), code);
                table("webcode").add(map("user_id", me, "device_id", q.get("device_id"), "encrypt_data", q.get("encrypt_data"),
                        "vcode", code));
                return 0;
            }
            case "UploadFeedback": {
                if (account(me) == null) return ERR_TOKEN;
                table("feedback").add(map("user_id", me, "contact", q.get("contact"), "feedback", q.get("feedback"),
                        "pics", list(q.get("pics")).size()));
                return 0;
            }
            // ---- a house's SOS buttons: the "sosdevice" records (house_guid, help_device_id, device_ids of
            // the house's devices paired with it) that binding a button to the house leaves
            case "UserHouseSOSDeviceList": {
                if (member(q.get("house_guid"), me) == null) return ERR_NOT_FOUND;
                List<Object> buttons = new ArrayList<>();
                List<Object> mates = new ArrayList<>();
                for (Map<String, Object> b : table("sosdevice")) {
                    if (!Objects.equals(b.get("house_guid"), q.get("house_guid"))) continue;
                    List<Object> devices = new ArrayList<>();
                    for (Object id : list(b.get("device_ids"))) {
                        Map<String, Object> d = find("device", "device_id", id);
                        if (d != null) devices.add(map("device_name", d.get("device_name"), "is_mate", 1, "pic1_fileid", d.get("pic1_fileid")));
                    }
                    buttons.add(map("help_device_id", b.get("help_device_id")));
                    mates.add(map("help_device_id", b.get("help_device_id"), "device_infos", devices));
                }
                fill(reply, map("house_help_device_info", buttons, "house_help_device_mate_info", mates));
                return 0;
            }
            case "UserHouseSOSDeviceDel": {
                Map<String, Object> m = member(q.get("house_guid"), me);
                if (m == null || num(m.get("role")) == 0) return ERR_NOT_FOUND;
                List<Object> ids = list(q.get("help_ids"));
                table("sosdevice").removeIf(b -> Objects.equals(b.get("house_guid"), q.get("house_guid")) && ids.contains(b.get("help_device_id")));
                return 0;
            }
            // ---- add-device and camera-settings area: the sub-device catalogue and add steps, SOS pre-bind,
            // device firmware versions (hub pairing and firmware installs are in devicesRun below)
            case "DeviceCategoryList": {
                // The maker's catalogue of devices added through a hub: records (list_type, device_category,
                // device_category_desc, prodt_code_info), answered for the list type asked.
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : table("device_category")) {
                    if (num(c.get("list_type")) == num(q.get("list_type"))) out.add(c);
                }
                fill(reply, map("device_category_infos", out));
                return 0;
            }
            case "DeviceSubDevCfgGet": {
                // Each sub-device's config, as TimeOutCfg reads it: its product's entry in the catalogue's conf
                // (timeout, and a curtain's or light's range).
                List<Object> out = new ArrayList<>();
                for (Object sid : list(q.get("sub_device_id"))) {
                    Map<String, Object> s = subDevice(q.get("device_id"), sid);
                    if (s == null) s = find("device", "device_id", q.get("device_id"));
                    String code = s == null ? "" : str(list(s.get("prodt_code")).stream().findFirst().orElse(""));
                    for (Map<String, Object> p : table("product")) {
                        if (!list(p.get("prodt_code")).contains(code)) continue;
                        for (Object c : list(new com.google.gson.Gson().fromJson(str(p.get("product_code_conf")), List.class))) {
                            if (code.equals(str(castMap(c).get("prodt_code")))) {
                                out.add(map("sub_device_id", sid, "config", new com.google.gson.Gson().toJson(c)));
                            }
                        }
                        break;
                    }
                }
                fill(reply, map("sub_dev_cfg", out));
                return 0;
            }
            case "DeviceAddProcessGet": {
                // The steps shown before pairing one product: records (prodt_code, product_code, add_process_desc, pic_url).
                for (Map<String, Object> p : table("add_process")) {
                    if (str(p.get("prodt_code")).equals(str(q.get("prodt_code")))
                            && (str(q.get("product_code")).isEmpty() || str(q.get("product_code")).equals(str(p.get("product_code"))))) {
                        fill(reply, p);
                        return 0;
                    }
                }
                return ERR_NOT_FOUND;
            }
            case "UserSendPreBindCMDToDevice": {
                // The house's devices are told to listen for SOS buttons; the session is named by a random number.
                Map<String, Object> h = find("house", "house_guid", q.get("device_id"));
                if (h == null) return ERR_NOT_FOUND;
                Map<String, Object> session = map("house_guid", h.get("house_guid"),
                        "random_num", String.format("%06d", RANDOM.nextInt(1000000)));
                table("prebind").add(session);
                fill(reply, session);
                return 0;
            }
            case "UserGetSOSDeviceBindInfo": {
                Map<String, Object> session = null;
                for (Map<String, Object> r : table("prebind")) {
                    if (Objects.equals(r.get("house_guid"), q.get("house_guid")) && Objects.equals(r.get("random_num"), q.get("random_num"))) session = r;
                }
                if (session == null) return ERR_NOT_FOUND;
                // SOS buttons pressed during the session bind to the house's devices that heard them.
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> b : new ArrayList<>(table("pairing"))) {
                    if (str(b.get("help_device_id")).isEmpty()) continue;
                    List<Object> devices = new ArrayList<>();
                    List<Object> ids = new ArrayList<>();
                    for (Map<String, Object> d : table("device")) {
                        if (!Objects.equals(d.get("house_guid"), session.get("house_guid"))) continue;
                        devices.add(map("device_id", d.get("device_id"), "device_name", d.get("device_name"), "is_mate", 1,
                                "pic1_fileid", d.get("pic1_fileid")));
                        ids.add(d.get("device_id"));
                    }
                    table("pairing").remove(b);
                    table("sosdevice").removeIf(r -> Objects.equals(r.get("help_device_id"), b.get("help_device_id")));
                    table("sosdevice").add(map("house_guid", session.get("house_guid"), "help_device_id", b.get("help_device_id"),
                            "device_ids", ids));
                    out.add(map("help_device_id", b.get("help_device_id"), "device_infos", devices));
                }
                fill(reply, map("house_help_device_mate_info", out));
                return 0;
            }
            case "DeviceVerGet": {
                List<Object> out = new ArrayList<>();
                for (Object o : list(q.get("query"))) {
                    Map<String, Object> ver = firmwareOf(castMap(o).get("device_id"), castMap(o).get("sub_device_id"));
                    if (ver != null) out.add(ver);
                }
                fill(reply, map("vers", out));
                return 0;
            }
            // ---- personal area: the object store that keeps uploaded pictures (avatars)
            case "PutObject": {
                if (me == 0) return ERR_TOKEN;
                ByteString body = q.get("body") instanceof ByteString ? (ByteString) q.get("body") : ByteString.EMPTY;
                String sum;
                try {
                    sum = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body.toByteArray())));
                } catch (Exception e) {
                    return ERR_INTERNAL;
                }
                // A body that is not what the sender measured (length and MD5) is refused.
                if (body.size() != num(q.get("size")) || !sum.equalsIgnoreCase(str(q.get("md5")))) return ERR_INTERNAL;
                // The sender's own key is written over; any other key gets a new object.
                Map<String, Object> obj = find("object", "file_id", q.get("file_id"));
                if (obj == null || num(obj.get("owner_id")) != me) {
                    obj = map("file_id", newId("obj"), "owner_id", me);
                    table("object").add(obj);
                }
                obj.put("name", str(q.get("name")));
                obj.put("md5", sum);
                obj.put("body", body);
                fill(reply, map("file_id", obj.get("file_id")));
                return 0;
            }
            default:
                return 0;
        }
    }

    // ---- add-device and camera-settings area: what the stand-in hubs and devices do with commands

    /** A command reaches its devices: kept, then each stand-in device acts on what it understands. */
    private static void runOnDevices(Object iotcmd) {
        runCmd(iotcmd);
        devicesRun(iotcmd);
        touchKeysRun(iotcmd);
        statesRun(iotcmd);
        locksRun(iotcmd);
    }

    /**
     * Commands the stand-in devices act on: 401 on a hub opens (1) or closes (0) pairing, and sub-devices
     * waiting in pairing mode (records "pairing": sub_device_id, product_id, device_name) of the product named
     * (none: any) join it and report their first status and firmware; 402 (sub-device id) on a hub removes that
     * sub-device or remote; 499 hands a device firmware (version, md5, url), which it installs when it is the one the
     * maker offers for it.
     */
    private static void devicesRun(Object iotcmd) {
        if (!(iotcmd instanceof Map)) return;
        for (Object s : list(((Map<?, ?>) iotcmd).get("cmd"))) {
            Map<?, ?> sc = (Map<?, ?>) s;
            for (Object c : list(sc.get("cmds"))) {
                Map<String, Object> cmd = castMap(c);
                List<Object> ints = list(cmd.get("arg_int32"));
                List<Object> strs = list(cmd.get("arg_string"));
                if (num(cmd.get("cmdid")) == 401 && !ints.isEmpty() && num(ints.get(0)) == 1) {
                    String product = strs.isEmpty() ? "" : str(strs.get(0));
                    Map<String, Object> hub = find("device", "device_id", sc.get("device_id"));
                    for (Map<String, Object> p : new ArrayList<>(table("pairing"))) {
                        if (str(p.get("sub_device_id")).isEmpty()) continue;
                        if (!product.isEmpty() && !product.equals(str(p.get("product_id")))) continue;
                        table("pairing").remove(p);
                        Map<String, Object> sub = new LinkedHashMap<>(p);
                        sub.put("device_id", sc.get("device_id"));
                        // Its product as the hub's list gives it (product_id) and as device records name it (prodt_code).
                        sub.put("prodt_code", list(p.get("product_id")));
                        sub.put("online", 2);
                        if (hub != null) {
                            sub.put("house_guid", hub.get("house_guid"));
                            Map<String, Object> house = find("house", "house_guid", hub.get("house_guid"));
                            if (house != null) sub.put("house_name", house.get("house_name"));
                        }
                        table("subdev").add(sub);
                        firstStatus(str(sc.get("device_id")), str(p.get("sub_device_id")));
                        reportFirmware(str(sc.get("device_id")), str(p.get("sub_device_id")));
                    }
                } else if (num(cmd.get("cmdid")) == 402 && !strs.isEmpty()) {
                    // The hub forgets it: a sub-device, or an IR hub's remote.
                    for (String kind : Arrays.asList("subdev", "ir")) {
                        table(kind).removeIf(r -> Objects.equals(r.get("device_id"), sc.get("device_id")) && str(r.get("sub_device_id")).equals(str(strs.get(0))));
                    }
                } else if (num(cmd.get("cmdid")) == 499 && strs.size() >= 3) {
                    Map<String, Object> ver = firmwareOf(sc.get("device_id"), sc.get("sub_device_id"));
                    if (ver == null) continue;
                    boolean offered = num(ver.get("rom_flag")) == 1 && str(strs.get(0)).equals(str(ver.get("new_sw_ver")))
                            && str(strs.get(1)).equals(str(ver.get("rom_md5"))) && str(strs.get(2)).equals(str(ver.get("url")));
                    installFirmware(sc.get("device_id"), sc.get("sub_device_id"), offered);
                }
            }
        }
    }

    /** A device (the camera stand-in after startRomUpdate) installed the firmware the maker offers for it. */
    public static synchronized void firmwareInstalled(String deviceId, String subDeviceId) {
        Map<String, Object> ver = firmwareOf(deviceId, subDeviceId);
        if (ver != null) installFirmware(deviceId, subDeviceId, num(ver.get("rom_flag")) == 1);
    }

    private static void installFirmware(Object deviceId, Object subDeviceId, boolean offered) {
        Map<String, Object> fw = firmwareRecord(deviceId, subDeviceId);
        Map<String, Object> ver = firmwareOf(deviceId, subDeviceId);
        // 3: updated, 2: failed (the device refuses firmware that is not the one offered).
        if (offered) fw.put("sw_ver", ver.get("new_sw_ver"));
        fw.put("upgrade_status", offered ? 3 : 2);
    }

    /** A device that joins reports its firmware once: the version its product ships with (the catalogue's sw_ver), if known. */
    private static void reportFirmware(String dev, String sub) {
        Map<String, Object> r = sub.isEmpty() ? find("device", "device_id", dev) : subDevice(dev, sub);
        if (r == null || firmwareRecord(dev, sub) != null) return;
        String code = list(r.get("prodt_code")).isEmpty() ? "" : str(list(r.get("prodt_code")).get(0));
        Map<String, Object> product = find("product", "product_code", r.get("product_code"));
        for (Map<String, Object> p : table("product")) if (product == null && list(p.get("prodt_code")).contains(code)) product = p;
        if (product != null && product.get("sw_ver") != null) {
            table("firmware").add(map("device_id", dev, "sub_device_id", sub, "prodt_code", code, "sw_ver", product.get("sw_ver")));
        }
    }

    /** What a device reports of its firmware (records "firmware": device_id, sub_device_id, prodt_code, sw_ver, sdk_ver). */
    private static Map<String, Object> firmwareRecord(Object deviceId, Object subDeviceId) {
        for (Map<String, Object> f : table("firmware")) {
            if (str(f.get("device_id")).equals(str(deviceId)) && str(f.get("sub_device_id")).equals(str(subDeviceId))) return f;
        }
        return null;
    }

    /**
     * The device's version answer: its own report, with the maker's newest firmware for its product
     * (records "rom": prodt_code, new_sw_ver, url, rom_md5, change_log); rom_flag 1 while that differs.
     */
    private static Map<String, Object> firmwareOf(Object deviceId, Object subDeviceId) {
        Map<String, Object> fw = firmwareRecord(deviceId, subDeviceId);
        if (fw == null) return null;
        Map<String, Object> ver = new LinkedHashMap<>(fw);
        Map<String, Object> rom = find("rom", "prodt_code", fw.get("prodt_code"));
        ver.put("new_sw_ver", rom == null ? fw.get("sw_ver") : rom.get("new_sw_ver"));
        if (rom != null) {
            ver.put("url", rom.get("url"));
            ver.put("rom_md5", rom.get("rom_md5"));
            ver.put("change_log", rom.get("change_log"));
        }
        ver.put("rom_flag", rom != null && !str(rom.get("new_sw_ver")).equals(str(fw.get("sw_ver"))) ? 1 : 0);
        return ver;
    }

    /**
     * Touch-key switches: command 201 holds two bits a key (operate, then state; four keys a byte);
     * the switch sets each key it operates in its state, command 100's bytes (one bit a key, first key highest),
     * and reports it: kept as its last command 100 and added to its history.
     */
    private static void touchKeysRun(Object iotcmd) {
        if (!(iotcmd instanceof Map)) return;
        for (Object s : list(((Map<?, ?>) iotcmd).get("cmd"))) {
            Map<?, ?> sc = (Map<?, ?>) s;
            for (Object c : list(sc.get("cmds"))) {
                Map<String, Object> cmd = castMap(c);
                if (num(cmd.get("cmdid")) != 201 || !(cmd.get("arg_bytes") instanceof ByteString)) continue;
                byte[] ops = ((ByteString) cmd.get("arg_bytes")).toByteArray();
                for (Map<String, Object> st : table("cmd")) {
                    if (!Objects.equals(st.get("device_id"), sc.get("device_id")) || num(st.get("cmdid")) != 100
                            || !str(st.get("sub_device_id")).equals(str(sc.get("sub_device_id")))
                            || !(st.get("arg_bytes") instanceof ByteString)) continue;
                    byte[] state = ((ByteString) st.get("arg_bytes")).toByteArray();
                    for (int key = 0; key < ops.length * 4 && key < state.length * 8; key++) {
                        int bits = (ops[key / 4] & 0xff) >> (6 - 2 * (key % 4));
                        if ((bits & 2) == 0) continue;
                        int mask = 1 << (7 - key % 8);
                        state[key / 8] = (byte) ((bits & 1) == 1 ? state[key / 8] | mask : state[key / 8] & ~mask);
                    }
                    st.put("arg_bytes", ByteString.copyFrom(state));
                    st.put("run_time", System.currentTimeMillis() / 1000);
                    Map<String, Object> his = new LinkedHashMap<>(st);
                    his.put("create_time", st.get("run_time"));
                    table("cmdhistory").add(0, his);
                }
            }
        }
    }

    /**
     * Door locks (CHDL, CZDL): command 202 [2, user type] adds a user of that type with the key code sent (type,
     * valid from, valid to, slot, FF, code), numbered after the lock's highest user and in effect; [3, user] deletes
     * the user, [4, user, type] gives it the key code sent, and [5, user] / [6, user] put it in effect / freeze it.
     */
    private static void locksRun(Object iotcmd) {
        if (!(iotcmd instanceof Map)) return;
        for (Object s : list(((Map<?, ?>) iotcmd).get("cmd"))) {
            Map<?, ?> sc = (Map<?, ?>) s;
            String dev = str(sc.get("device_id"));
            String sub = str(sc.get("sub_device_id"));
            boolean lock = false;
            for (Map<String, Object> r : table(sub.isEmpty() ? "device" : "subdev")) {
                if (dev.equals(str(r.get("device_id"))) && sub.equals(str(r.get("sub_device_id")))) {
                    lock |= list(r.get("prodt_code")).contains("CHDL") || list(r.get("prodt_code")).contains("CZDL");
                }
            }
            for (Object c : list(sc.get("cmds"))) {
                Map<String, Object> cmd = castMap(c);
                List<Object> ints = list(cmd.get("arg_int32"));
                List<Object> strs = list(cmd.get("arg_string"));
                if (!lock || num(cmd.get("cmdid")) != 202 || ints.isEmpty()) continue;
                long op = num(ints.get(0));
                if (op != 2) {
                    for (Iterator<Map<String, Object>> it = table("lockuser").iterator(); ints.size() > 1 && it.hasNext(); ) {
                        Map<String, Object> u = it.next();
                        if (!dev.equals(str(u.get("device_id"))) || !sub.equals(str(u.get("sub_device_id"))) || num(u.get("user_id")) != num(ints.get(1))) continue;
                        if (op == 3) it.remove();
                        else if (op == 5 || op == 6) u.put("enabled", op);
                        else if (op == 4 && !strs.isEmpty()) u.put("key_code", strs.get(0));
                    }
                    continue;
                }
                if (ints.size() != 2 || strs.isEmpty()) continue;
                long last = 0;
                for (Map<String, Object> u : table("lockuser")) {
                    if (dev.equals(str(u.get("device_id"))) && sub.equals(str(u.get("sub_device_id")))) last = Math.max(last, num(u.get("user_id")));
                }
                table("lockuser").add(map("device_id", dev, "sub_device_id", sub, "user_id", last + 1, "user_type", ints.get(1),
                        "key_code", strs.get(0), "enabled", 1));
            }
        }
    }

    /**
     * Devices that report their state: an online switch, socket, curtain, air conditioner, fan light or light
     * (its "device" or "subdev" record names the prodt_code) applies a command to its status, command 100, and
     * reports it: kept as its last command 100, added to its history and published on its topic. A socket also
     * runs a countdown: 494 (seconds, state) starts it, 492 cancels it, and 493 is answered on the topic with
     * (running, seconds left, state). An air conditioner's 202 sets its wind direction.
     */
    private static void statesRun(Object iotcmd) {
        if (!(iotcmd instanceof Map)) return;
        for (Object s : list(((Map<?, ?>) iotcmd).get("cmd"))) {
            Map<?, ?> sc = (Map<?, ?>) s;
            String dev = str(sc.get("device_id"));
            String sub = str(sc.get("sub_device_id"));
            String product = reportingProduct(dev, sub);
            boolean socket = product.equals("CHCZ") || product.equals("ZBCZ");
            for (Object c : list(sc.get("cmds"))) {
                Map<String, Object> cmd = castMap(c);
                List<Object> args = list(cmd.get("arg_int32"));
                long id = num(cmd.get("cmdid"));
                if (socket && (id == 492 || id == 494)) {
                    table("countdown").removeIf(r -> r.get("device_id").equals(dev) && r.get("sub_device_id").equals(sub));
                    if (id == 494 && args.size() >= 2) countdown(dev, sub, num(args.get(0)), args.get(1));
                } else if (socket && id == 493) {
                    Map<String, Object> cd = null;
                    for (Map<String, Object> r : table("countdown")) if (r.get("device_id").equals(dev) && r.get("sub_device_id").equals(sub)) cd = r;
                    List<Object> state = list(status(dev, sub).get("arg_int32"));
                    long left = cd == null ? 0 : Math.max(0, (num(cd.get("end")) - System.currentTimeMillis() + 999) / 1000);
                    publish(dev, sub, map("cmdid", 493, "arg_int32", Arrays.asList(cd == null ? 0 : 1, left,
                            cd != null ? cd.get("state") : state.size() > 2 ? state.get(2) : 0)));
                } else if (product.equals("CAIR") && id == 202 && !args.isEmpty()) {
                    // Its wind direction: 1 / 2 turn the left-right swing (index 6) on / off, 3 / 4 the up-down one (7).
                    long d = num(args.get(0));
                    reportState(dev, sub, d <= 2 ? 6 : 7, list(d % 2 == 1 ? 1 : 0));
                } else if (!product.isEmpty() && !args.isEmpty()) {
                    int at = statusIndex(product, id, args);
                    // A 2.4G light's 209 (state, brightness, colour temperature) skips index 3 of its status.
                    if (id == 209) args.add(1, null);
                    if (at >= 0) reportState(dev, sub, at, !product.equals("CWFL") ? args : args.subList(0, 1));
                }
                if (socket && id >= 492 && id <= 494) {
                    // Its countdown commands change no state: its status stays its latest report, after them.
                    Map<String, Object> st = status(dev, sub);
                    if (table("cmd").remove(st)) table("cmd").add(st);
                }
            }
        }
    }

    /** The product of an online device or sub-device that reports its state, or "". */
    private static String reportingProduct(String dev, String sub) {
        for (Map<String, Object> r : table(sub.isEmpty() ? "device" : "subdev")) {
            if (!dev.equals(str(r.get("device_id"))) || !sub.equals(str(r.get("sub_device_id"))) || num(r.get("online")) != 2) continue;
            List<Object> codes = list(r.get("prodt_code"));
            String code = codes.isEmpty() ? "" : str(codes.get(0));
            if (Arrays.asList("CHSW", "CHCZ", "ZBCZ", "CHCL", "CHJL", "CAIR", "CWFL", "CWLB", "CHLL", "CRSL", "CR2L", "CRSP", "CR2P").contains(code)) return code;
        }
        return "";
    }

    /**
     * Where a command's int arguments go in the status, or -1: 201 sets the state from index 2 on (a fan light's
     * 201 is value, function: 1 light at 5, 2 direction at 4, 3 fan at 2), and so does a 2.4G light's 209 (state,
     * brightness at 4, colour temperature at 5); an air conditioner's 204 temperature is at 4, 205 mode at 3, 206
     * speed at 5; a fan light's 202 colour temperature at 6, 203 brightness at 7, 204 speed at 3; a colour light's
     * (CWLB, CHLL) 206 brightness at 3, 205 hue, saturation, lightness from 4 on.
     */
    private static int statusIndex(String product, long id, List<Object> args) {
        if (product.equals("CWFL")) {
            long function = args.size() > 1 ? num(args.get(1)) : 0;
            if (id == 201) return function == 1 ? 5 : function == 2 ? 4 : function == 3 ? 2 : -1;
            return id == 202 ? 6 : id == 203 ? 7 : id == 204 ? 3 : -1;
        }
        if (id == 201 || id == 209) return 2;
        if (product.equals("CWLB") || product.equals("CHLL")) return id == 206 ? 3 : id == 205 ? 4 : -1;
        if (!product.equals("CAIR")) return -1;
        return id == 204 ? 4 : id == 205 ? 3 : id == 206 ? 5 : -1;
    }

    /** The device's last status (command 100), or an empty one. */
    private static Map<String, Object> status(String dev, String sub) {
        for (Map<String, Object> c : table("cmd")) {
            if (dev.equals(str(c.get("device_id"))) && sub.equals(str(c.get("sub_device_id"))) && num(c.get("cmdid")) == 100) return c;
        }
        return map("device_id", dev, "sub_device_id", sub, "cmdid", 100);
    }

    /** The device sets the values in its status from index at on (null: kept) and reports it. */
    private static void reportState(String dev, String sub, int at, List<Object> values) {
        Map<String, Object> old = status(dev, sub);
        List<Object> args = list(old.get("arg_int32"));
        while (args.size() < at + values.size()) args.add(0);
        for (int i = 0; i < values.size(); i++) if (values.get(i) != null) args.set(at + i, values.get(i));
        Map<String, Object> st = map("device_id", dev, "sub_device_id", sub, "cmdid", 100, "arg_int32", args,
                "run_time", System.currentTimeMillis() / 1000);
        table("cmd").remove(old);
        table("cmd").add(st);
        Map<String, Object> his = new LinkedHashMap<>(st);
        his.put("create_time", st.get("run_time"));
        table("cmdhistory").add(0, his);
        publish(dev, sub, map("cmdid", 100, "arg_int32", args));
    }

    /**
     * A device that joins reports its first status, all off: command 100 with its values and key bits zero; a touch or
     * mechanical switch (1ZTS to 4ZTS, 1ZMS to 4ZMS, the four-key TMSW) or a mesh switch or dimmer switch (1RSW to 3RSW,
     * 1RWS to 3RWS) gives its number of keys at index 2.
     */
    private static void firstStatus(String dev, String sub) {
        if (table("cmd").contains(status(dev, sub))) return;
        List<Object> args = new ArrayList<Object>(java.util.Collections.nCopies(8, 0));
        Map<String, Object> r = sub.isEmpty() ? find("device", "device_id", dev) : subDevice(dev, sub);
        String code = r == null || list(r.get("prodt_code")).isEmpty() ? "" : str(list(r.get("prodt_code")).get(0));
        if (code.matches("[1-4]Z[TM]S|[1-3]R(SW|WS)")) args.set(2, code.charAt(0) - '0');
        if (code.equals("TMSW")) args.set(2, 4);
        table("cmd").add(map("device_id", dev, "sub_device_id", sub, "cmdid", 100, "arg_int32", args,
                "arg_bytes", ByteString.copyFrom(new byte[2]), "run_time", System.currentTimeMillis() / 1000));
    }

    private static final java.util.Timer COUNTDOWNS = new java.util.Timer("stand-in socket countdowns", true);

    /** A socket's countdown: when it runs out, the socket switches to the state and reports it. */
    private static void countdown(String dev, String sub, long seconds, Object state) {
        Map<String, Object> cd = map("device_id", dev, "sub_device_id", sub, "end", System.currentTimeMillis() + seconds * 1000, "state", state);
        table("countdown").add(cd);
        COUNTDOWNS.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                synchronized (CloudStore.class) {
                    if (table("countdown").remove(cd)) reportState(dev, sub, 2, list(state));
                }
            }
        }, seconds * 1000);
    }

    /** What a device reports reaches the app on the device's topic (/iot/cmdinfo/id, message 6025) through its gateway. */
    private static void publish(String dev, String sub, Map<String, Object> ycmd) {
        jalnodor.TopicResp.Builder b = jalnodor.TopicResp.newBuilder();
        fill(b, map("cmd", map("cmd", map("device_id", dev, "sub_device_id", sub, "cmds", ycmd))));
        com.symelio.mkiot.DeviceConnApi.publishMessage(0, "/iot/cmdinfo/" + dev, b.build().toByteArray(), 6025, 0);
    }

    /** DeviceHubDeviceName's list of new names, one per sub-device of the hub. */
    private static void subDeviceNames(Map<String, Object> q) {
        for (Object o : list(q.get("names"))) {
            Map<String, Object> n = castMap(o);
            for (Map<String, Object> s : table("subdev")) {
                if (Objects.equals(s.get("device_id"), q.get("device_id")) && Objects.equals(s.get("sub_device_id"), n.get("sub_device_id"))) {
                    s.put("device_name", n.get("device_name"));
                }
            }
        }
    }

    /** A scene's place in its house's order (its sort record's seq_num); scenes without one go last. */
    private static long sceneSeq(Map<String, Object> scene) {
        for (Map<String, Object> o : table("sort")) if (Objects.equals(o.get("refer_id"), scene.get("scene_id"))) return num(o.get("seq_num"));
        return Long.MAX_VALUE;
    }

    // ---- automation (the house tab's rule list): EventRuleList's first list is the rules' devices, so the
    // house's rules go under "rules", and the devices their conditions name under "rule_device_info".
    private static int ruleList(Map<String, Object> q, Message.Builder reply) {
        List<Object> rules = new ArrayList<>();
        List<Object> devices = new ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Map<String, Object> r : table("rule")) {
            if (!str(q.get("house_guid")).isEmpty() && !str(q.get("house_guid")).equals(str(r.get("house_guid")))) continue;
            rules.add(r);
            // One record per device or sub-device (device_id, sub_device_id) that a condition or an action names.
            List<Map<String, Object>> named = new ArrayList<>();
            for (Object e : list(r.get("exprs"))) named.add(castMap(e));
            for (Object a : list(r.get("rhs"))) named.add(castMap(castMap(a).get("cmd")));
            for (Map<String, Object> n : named) {
                Map<String, Object> d = str(n.get("sub_device_id")).isEmpty() ? find("device", "device_id", n.get("device_id"))
                        : subDevice(n.get("device_id"), n.get("sub_device_id"));
                if (d == null || !seen.add(str(d.get("device_id")) + "/" + str(n.get("sub_device_id")))) continue;
                devices.add(listedDevice(d, 0));
            }
        }
        fill(reply, map("rules", page(rules, q), "rule_device_info", devices));
        return 0;
    }

    /** A hub's sub-device as pairing keeps it. */
    private static Map<String, Object> subDevice(Object deviceId, Object subDeviceId) {
        for (Map<String, Object> s : table("subdev")) {
            if (Objects.equals(s.get("device_id"), deviceId) && str(s.get("sub_device_id")).equals(str(subDeviceId))) return s;
        }
        return null;
    }

    /**
     * A device or sub-device as the house's and the rules' device lists give it: a sub-device with its product type
     * (prodt_code) and its keys' names (key_infos); each with its latest status report (command 100).
     */
    private static Map<String, Object> listedDevice(Map<String, Object> d, int me) {
        Map<String, Object> x = described(d);
        Map<String, Object> owner = find("device", "device_id", d.get("device_id"));
        x.put("device_owner_type", owner != null && num(owner.get("owner_id")) == me ? 1 : 2);
        if (!str(d.get("sub_device_id")).isEmpty()) {
            x.putIfAbsent("prodt_code", list(d.get("product_id")));
            x.putIfAbsent("key_infos", switchKeys(d, d.get("device_id"), d.get("sub_device_id")));
        }
        Map<String, Object> status = status(str(d.get("device_id")), str(d.get("sub_device_id")));
        if (table("cmd").contains(status)) x.put("latest_status", status);
        return x;
    }

    /**
     * A switch's keys in index order: its "switchkey" records (name, bound sub-devices), and for a multi-key switch
     * (its record r names the product) one more, unnamed, for each further key its status reports (index 2 of 100).
     */
    private static List<Map<String, Object>> switchKeys(Map<String, Object> r, Object dev, Object sub) {
        List<Map<String, Object>> keys = new ArrayList<>();
        for (Map<String, Object> k : table("switchkey")) {
            if (Objects.equals(k.get("device_id"), dev) && str(k.get("sub_device_id")).equals(str(sub))) keys.add(k);
        }
        List<Object> codes = r == null ? new ArrayList<>() : list(r.get("prodt_code"));
        List<Object> st = list(status(str(dev), str(sub)).get("arg_int32"));
        if (!codes.isEmpty() && str(codes.get(0)).matches("[1-4]Z[TM]S|[1-3]R(SW|WS)|TMSW|CMSW|CRSW|CRWS") && st.size() > 2) {
            for (int i = 0; i < num(st.get(2)); i++) {
                int at = i;
                if (keys.stream().noneMatch(k -> num(k.get("switch_key_index")) == at)) keys.add(map("switch_key_index", i, "switch_key_name", ""));
            }
        }
        keys.sort(java.util.Comparator.comparingLong(k -> num(k.get("switch_key_index"))));
        return keys;
    }

    // ---- cloud storage (added services): the devices a config request covers, each with its name and its
    // product's conf; a bought service moved to another device; a device's stored videos deleted.

    /** The devices named, or with none named, the devices the user owns. */
    private static List<Object> cssDevices(Map<String, Object> q, int me) {
        List<Object> ids = list(q.get("device_id"));
        if (!ids.isEmpty()) return ids;
        for (Map<String, Object> d : table("device")) if (num(d.get("owner_id")) == me) ids.add(d.get("device_id"));
        return ids;
    }

    /** A device's config with its name and conf (the record's conf, else its product's config) added. */
    private static Map<String, Object> cssDevice(Object id, Map<String, Object> cfg) {
        Map<String, Object> d = find("device", "device_id", id);
        if (d == null) return cfg;
        cfg.put("device_name", d.get("device_name"));
        Object conf = d.containsKey("conf") ? d.get("conf") : d.get("config");
        if (conf != null) cfg.put("conf", conf);
        return cfg;
    }

    private static boolean owns(int me, Object deviceId) {
        Map<String, Object> d = find("device", "device_id", deviceId);
        return d != null && num(d.get("owner_id")) == me;
    }

    private static int serveChange(Map<String, Object> q, int me) {
        String from = str(q.get("old_did"));
        String to = str(q.get("new_did"));
        if (!owns(me, from) || !owns(me, to)) return ERR_NOT_FOUND;
        Long exp = CLOUD_STORAGE.get(from);
        if (exp == null) return ERR_NOT_BOUGHT;
        CLOUD_STORAGE.remove(from);
        CLOUD_STORAGE.put(to, exp);
        return 0;
    }

    private static int objectDel(Map<String, Object> q, int me) {
        for (Object o : list(q.get("devs"))) {
            Map<String, Object> dev = castMap(o);
            if (!owns(me, dev.get("device_id"))) return ERR_NOT_FOUND;
            table("video").removeIf(v -> Objects.equals(v.get("device_id"), dev.get("device_id"))
                    && num(v.get("ch_no")) == num(dev.get("ch_no")) && num(v.get("rec_type")) == num(dev.get("rec_typ")));
        }
        return 0;
    }

    /** Whether the device has bought cloud storage (what a test checks after a transfer). */
    public static synchronized boolean hasCloudStorage(String deviceId) {
        return CLOUD_STORAGE.containsKey(deviceId);
    }

    // ---- camera player

    /** The device's conf: that of its product in the catalogue (ProductList), or null when the catalogue has none. */
    private static Object productConf(Object deviceId) {
        Map<String, Object> d = find("device", "device_id", deviceId);
        Map<String, Object> p = d == null ? null : find("product", "product_code", d.get("product_code"));
        return p == null ? null : p.get("product_code_conf");
    }

    /** What the maker's catalogue (ProductCategoryList, DeviceCategoryList) gives for the product (its model, pictures), or null. */
    private static Object productInfo(Object productCode, String field) {
        if (str(productCode).isEmpty()) return null;
        for (Map<String, Object> c : table("product_category")) {
            for (Object g : list(c.get("product_category_info"))) {
                for (Object p : list(((Map<?, ?>) g).get("product_info"))) {
                    if (str(productCode).equals(str(((Map<?, ?>) p).get("product_code")))) return ((Map<?, ?>) p).get(field);
                }
            }
        }
        for (Map<String, Object> c : table("device_category")) {
            for (Object p : list(c.get("prodt_code_info"))) {
                if (str(productCode).equals(str(((Map<?, ?>) p).get("product_code")))) return ((Map<?, ?>) p).get(field);
            }
        }
        return null;
    }

    private static String sFiles;

    /**
     * The address of the stand-in's own file server on 127.0.0.1, started on first use, as the maker's file hosts
     * serve them: /boot-logo.png and /add-step.png (the catalogue's add-step picture), plain PNGs, and
     * /clip/<clip_id>, each alarm clip's body.
     */
    private static synchronized String files() {
        if (sFiles == null) {
            try {
                com.sun.net.httpserver.HttpServer server =
                        com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
                int[] colours = {0xF08020, 0x3070C0};
                String[] names = {"/boot-logo.png", "/add-step.png"};
                for (int k = 0; k < names.length; k++) {
                    java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
                    for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, colours[k]);
                    java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                    javax.imageio.ImageIO.write(img, "png", png);
                    byte[] body = png.toByteArray();
                    server.createContext(names[k], ex -> {
                        ex.getResponseHeaders().set("Content-Type", "image/png");
                        ex.sendResponseHeaders(200, body.length);
                        ex.getResponseBody().write(body);
                        ex.close();
                    });
                }
                server.createContext("/clip/", x -> {
                    byte[] body;
                    synchronized (CloudStore.class) {
                        Map<String, Object> c = find("shortvideo", "clip_id", x.getRequestURI().getPath().substring(6));
                        body = c == null ? null : c.get("body") instanceof ByteString ? ((ByteString) c.get("body")).toByteArray()
                                : str(c.get("body")).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
                    }
                    x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                    if (body != null) x.getResponseBody().write(body);
                    x.close();
                });
                server.start();
                sFiles = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sFiles;
    }

    /** The clip's address on the stand-in's own file server. */
    private static String clipUrl(Map<String, Object> clip) {
        clip.putIfAbsent("clip_id", newId("clip"));
        return files() + "/clip/" + clip.get("clip_id");
    }

    /** The device's cloud recordings (start_time, duration in ms; put by a test), in start order. */
    private static List<Map<String, Object>> cloudVideos(Map<String, Object> q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : table("cloudvideo")) if (Objects.equals(v.get("device_id"), q.get("device_id"))) out.add(v);
        out.sort((a, b) -> Long.compare(num(a.get("start_time")), num(b.get("start_time"))));
        return out;
    }

    private static String videoDay(Map<String, Object> v, long tzSeconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new Date(num(v.get("start_time")) + tzSeconds * 1000));
    }

    // ---- generic record operations

    private static int add(String entity, String key, Map<String, Object> q, Message.Builder reply, Object... extra) {
        Map<String, Object> r = flat(q);
        if (str(r.get(key)).isEmpty()) r.put(key, newId(entity));
        for (int i = 0; i + 1 < extra.length; i += 2) r.putIfAbsent((String) extra[i], extra[i + 1]);
        table(entity).add(r);
        fill(reply, r);
        return 0;
    }

    private static int edit(String entity, String key, Map<String, Object> q, Message.Builder reply) {
        Map<String, Object> r = find(entity, key, q.get(key));
        if (r == null) return ERR_NOT_FOUND;
        r.putAll(flat(q));
        fill(reply, r);
        return 0;
    }

    private static int del(String entity, String key, Map<String, Object> q) {
        Map<String, Object> r = find(entity, key, q.get(key));
        if (r == null) return ERR_NOT_FOUND;
        table(entity).remove(r);
        return 0;
    }

    /** Records of the entity that agree with every scoping field the request sets. */
    private static int list(String entity, Map<String, Object> q, Message.Builder reply) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> scope = flat(q);
        for (Map<String, Object> r : table(entity)) {
            boolean ok = true;
            for (Map.Entry<String, Object> e : scope.entrySet()) {
                // A repeated field (a list) matches a record whose value is one of the list's.
                List<Object> want = list(e.getValue());
                if (r.containsKey(e.getKey()) && want.stream().noneMatch(v -> str(r.get(e.getKey())).equals(str(v)))) ok = false;
            }
            if (ok) out.add(described(r));
        }
        fillFirstList(reply, page(out, q));
        return 0;
    }

    /** Devices the user owns, and those shared with the user, each followed by its hub's sub-devices. */
    private static List<Map<String, Object>> visibleDevices(int uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : table("device")) {
            if (num(d.get("owner_id")) == uid) {
                visible(out, d, 1);
                continue;
            }
            for (Map<String, Object> sh : table("share")) {
                if (Objects.equals(sh.get("device_id"), d.get("device_id")) && num(sh.get("share_user_id")) == uid) {
                    visible(out, d, 2);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * A device as the home tab lists it, then the sub-devices paired to it; one without a device_category of its own
     * is in the category whose catalogue entry (DeviceCategoryList) lists its product type.
     */
    private static void visible(List<Map<String, Object>> out, Map<String, Object> d, int ownerType) {
        List<Map<String, Object>> subs = new ArrayList<>();
        for (Map<String, Object> s : table("subdev")) if (Objects.equals(s.get("device_id"), d.get("device_id"))) subs.add(s);
        subs.add(0, d);
        for (Map<String, Object> r : subs) {
            Map<String, Object> x = new LinkedHashMap<>(r);
            x.put("device_owner_type", ownerType);
            x.putIfAbsent("owner_id", d.get("owner_id"));
            for (Map<String, Object> c : table("device_category")) {
                for (Object p : list(c.get("prodt_code_info"))) {
                    if (num(x.get("device_category")) == 0 && list(x.get("prodt_code")).contains(((Map<?, ?>) p).get("prodt_code"))) x.put("device_category", c.get("device_category"));
                }
            }
            out.add(x);
        }
    }

    // ---- home tab: the sort list of a device category (0: all) in the user's order, highest seq_num
    // first; a device the user never placed keeps its place in the device list (seq counting down from the end)
    private static int sortInfos(int me, Map<String, Object> q, Message.Builder reply) {
        List<Map<String, Object>> devs = visibleDevices(me);
        if (num(q.get("device_category")) != 0) devs.removeIf(d -> num(d.get("device_category")) != num(q.get("device_category")));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < devs.size(); i++) {
            Map<String, Object> d = described(devs.get(i));
            long seq = devs.size() - i;
            for (Map<String, Object> s : table("sort")) {
                if (Objects.equals(s.get("refer_id"), d.get("device_id")) && str(s.get("sub_refer_id")).equals(str(d.get("sub_device_id")))) seq = num(s.get("seq_num"));
            }
            out.add(map("refer_id", d.get("device_id"), "sub_refer_id", d.get("sub_device_id"), "refer_name", d.get("device_name"),
                    "house_name", d.get("house_name"), "area_name", d.get("area_name"), "pic", d.get("pic1_fileid"), "seq_num", seq));
        }
        out.sort((a, b) -> Long.compare(num(castMap(b).get("seq_num")), num(castMap(a).get("seq_num"))));
        fillFirstList(reply, page(out, q));
        return 0;
    }

    // ---- home tab: a device list's list_type keeps the user's own (1) or those shared with the user (2); others list both
    private static List<Map<String, Object>> visibleDevices(int uid, long listType) {
        List<Map<String, Object>> out = visibleDevices(uid);
        if (listType == 1 || listType == 2) out.removeIf(d -> num(d.get("device_owner_type")) != listType);
        return out;
    }

    private static Map<String, Object> described(Map<String, Object> r) {
        Map<String, Object> d = new LinkedHashMap<>(r);
        Map<String, Object> h = find("house", "house_guid", r.get("house_guid"));
        if (h != null) d.putIfAbsent("house_name", h.get("house_name"));
        Map<String, Object> a = find("area", "area_guid", r.get("area_guid"));
        if (a != null) d.putIfAbsent("area_name", a.get("area_name"));
        Map<String, Object> o = account((int) num(r.get("owner_id")));
        if (o != null) d.putIfAbsent("owner_nick", o.containsKey("like_name") ? o.get("like_name") : o.get("user_name"));
        return d;
    }

    private static List<Object> page(List<Object> all, Map<String, Object> q) {
        long size = num(q.get("page_size"));
        if (size <= 0) return all;
        long from = Math.max(0, num(q.get("page")) - 1) * size;
        return new ArrayList<>(all.subList((int) Math.min(from, all.size()), (int) Math.min(from + size, all.size())));
    }

    private static void runCmd(Object iotcmd) {
        if (!(iotcmd instanceof Map)) return;
        for (Object s : list(((Map<?, ?>) iotcmd).get("cmd"))) {
            Map<?, ?> sc = (Map<?, ?>) s;
            for (Object c : list(sc.get("cmds"))) {
                Map<String, Object> rec = new LinkedHashMap<>(castMap(c));
                rec.put("device_id", sc.get("device_id"));
                rec.put("sub_device_id", sc.get("sub_device_id"));
                rec.put("run_time", System.currentTimeMillis() / 1000);
                table("cmd").removeIf(r -> Objects.equals(r.get("device_id"), rec.get("device_id"))
                        && Objects.equals(r.get("sub_device_id"), rec.get("sub_device_id")) && num(r.get("cmdid")) == num(rec.get("cmdid")));
                table("cmd").add(rec);
                Map<String, Object> his = new LinkedHashMap<>(rec);
                his.put("create_time", rec.get("run_time"));
                table("cmdhistory").add(0, his);
            }
        }
    }

    /** The energy reports of the socket a request names (device_id, sub_deviceid). */
    private static List<Map<String, Object>> energy(Map<String, Object> q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : table("energy")) {
            if (Objects.equals(e.get("device_id"), q.get("device_id")) && Objects.equals(str(e.get("sub_deviceid")), str(q.get("sub_deviceid")))) out.add(e);
        }
        return out;
    }

    private static List<Object> lastCmds(Object device, Object sub) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : table("cmd")) {
            if (Objects.equals(c.get("device_id"), device) && (str(sub).isEmpty() || Objects.equals(c.get("sub_device_id"), sub))) out.add(c);
        }
        return out;
    }

    // ---- accounts

    private static boolean signed(Map<String, Object> q) {
        return md5(str(q.get("req_time")) + clientKey()).equalsIgnoreCase(str(q.get("sign_key")));
    }

    private static boolean vcodeOk(Object name, Object code) {
        String want = VCODES.get(str(name));
        return want != null && want.equals(str(code));
    }

    private static Map<String, Object> session(Map<String, Object> a) {
        String token = "at" + new BigInteger(64, RANDOM).toString(16);
        String refresh = "rt" + new BigInteger(64, RANDOM).toString(16);
        TOKENS.put(token, (int) num(a.get("user_id")));
        REFRESH.put(refresh, str(a.get("user_name")));
        return map("user_id", a.get("user_id"), "access_token", token, "refresh_token", refresh, "expired_time", 7200L);
    }

    private static Map<String, Object> account(int uid) {
        for (Map<String, Object> a : ACCOUNTS.values()) if (num(a.get("user_id")) == uid) return a;
        return null;
    }

    private static Map<String, Object> member(Object house, long uid) {
        for (Map<String, Object> m : table("member")) {
            if (Objects.equals(m.get("house_guid"), house) && num(m.get("user_id")) == uid) return m;
        }
        return null;
    }

    private static Map<String, Object> firstHouse(int uid) {
        for (Map<String, Object> m : table("member")) {
            if (num(m.get("user_id")) == uid) return find("house", "house_guid", m.get("house_guid"));
        }
        return null;
    }

    // ---- records and messages

    private static List<Map<String, Object>> table(String entity) {
        return TABLES.computeIfAbsent(entity, k -> new ArrayList<>());
    }

    private static Map<String, Object> find(String entity, String key, Object value) {
        if (value == null || str(value).isEmpty()) return null;
        for (Map<String, Object> r : table(entity)) if (str(value).equals(str(r.get(key)))) return r;
        return null;
    }

    private static String newId(String entity) {
        return entity + "-" + (sNextId++);
    }

    /** The messages sent to the account (each names it: user_id); create_time and start_time are in ms, as the app reads them. */
    private static List<Map<String, Object>> messages(int uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : table("msg")) if (num(m.get("user_id")) == uid) out.add(m);
        return out;
    }

    private static Object overviewKey(Map<String, Object> m) {
        return num(m.get("msg_type")) == 1 ? "security" : str(m.get("device_id")) + "/" + str(m.get("sub_device_id"));
    }

    private static String day(Map<String, Object> m) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(num(m.get("create_time"))));
    }

    /** The request's own fields, less the header fields every call carries. */
    private static Map<String, Object> flat(Map<String, Object> q) {
        Map<String, Object> r = new LinkedHashMap<>(q);
        r.keySet().removeAll(HEADER);
        return r;
    }

    static Map<String, Object> toMap(Message m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<FieldDescriptor, Object> e : m.getAllFields().entrySet()) {
            out.put(e.getKey().getName(), plain(e.getValue()));
        }
        return out;
    }

    private static Object plain(Object v) {
        if (v instanceof Message) return toMap((Message) v);
        if (v instanceof EnumValueDescriptor) return ((EnumValueDescriptor) v).getNumber();
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(plain(o));
            return l;
        }
        return v;
    }

    /** Sets every field of the builder that the record names, converting between number and text. */
    static void fill(Message.Builder b, Map<?, ?> rec) {
        for (FieldDescriptor f : b.getDescriptorForType().getFields()) {
            Object v = rec.get(f.getName());
            if (v == null) continue;
            if (f.isRepeated()) {
                for (Object o : list(v)) {
                    Object c = convert(b, f, o);
                    if (c != null) b.addRepeatedField(f, c);
                }
            } else {
                Object c = convert(b, f, v instanceof List && !((List<?>) v).isEmpty() ? ((List<?>) v).get(0) : v);
                if (c != null) b.setField(f, c);
            }
        }
    }

    /** Fills the reply's first repeated message field (the list a list call returns). */
    private static void fillFirstList(Message.Builder b, List<Object> items) {
        for (FieldDescriptor f : b.getDescriptorForType().getFields()) {
            if (f.isRepeated() && f.getJavaType() == FieldDescriptor.JavaType.MESSAGE) {
                fill(b, map(f.getName(), items));
                return;
            }
        }
    }

    private static Object convert(Message.Builder b, FieldDescriptor f, Object v) {
        try {
            switch (f.getJavaType()) {
                case STRING: return v instanceof Map || v instanceof List ? null : str(v);
                case INT: return (int) num(v);
                case LONG: return num(v);
                case BOOLEAN: return v instanceof Boolean ? v : num(v) != 0;
                case FLOAT: return (float) dbl(v);
                case DOUBLE: return dbl(v);
                case BYTE_STRING: return v instanceof ByteString ? v : ByteString.copyFromUtf8(str(v));
                case ENUM: return f.getEnumType().findValueByNumber((int) num(v));
                default:
                    if (!(v instanceof Map)) return null;
                    Message.Builder sub = b.newBuilderForField(f);
                    fill(sub, (Map<?, ?>) v);
                    return sub.build();
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static List<Object> list(Object v) {
        if (v == null) return new ArrayList<>();
        if (v instanceof List) return new ArrayList<>((List<?>) v);
        List<Object> l = new ArrayList<>();
        l.add(v);
        return l;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(Object v) {
        if (v == null) return "";
        if (v instanceof ByteString) return ((ByteString) v).toStringUtf8();
        return String.valueOf(v);
    }

    private static long num(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        String s = str(v).trim();
        if (s.isEmpty()) return 0;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        String s = str(v).trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
