/* Stand-in shop server: address book endpoints (list, detail, save, edit, delete, default, types) and the region tree, written from AddrManagerActivity, AddrAddActivity and AddrAdapter. */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

/** /user/address/*, /area/address. Addresses belong to the signed-in user. */
public class AddressApi {

    public static void register(final ShopServer server) {
        final Store store = server.store();

        // AddrManagerActivity: data {addButtonDisplay, list:[AddrListBean]}, the default first.
        server.route("/user/address/list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                JSONArray list = new JSONArray();
                for (Store.Address a : u.addresses) {
                    JSONObject o = view(store, a);
                    if (a.isDefault) {
                        list.add(0, o);
                    } else {
                        list.add(o);
                    }
                }
                JSONObject d = new JSONObject(true);
                d.put("addButtonDisplay", u.addresses.size() < 10 ? "true" : "false");
                d.put("list", list);
                return d;
            }
        });

        // AddrAddActivity.getAddrForId → AddrDetailsBean, with the region lists for each level.
        server.route("/user/address/detail", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                return detail(store, address(req.user(), req.p("addressId")));
            }
        });

        // AddrTypeActivity: data.typeList of ProviceBean {addrId, addrName}.
        server.route("/user/address/type-list", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                JSONArray list = new JSONArray();
                for (String[] t : TYPES) {
                    JSONObject o = new JSONObject(true);
                    o.put("addrId", t[0]);
                    o.put("addrName", t[1]);
                    list.add(o);
                }
                JSONObject d = new JSONObject(true);
                d.put("typeList", list);
                return d;
            }
        });

        // AddrAddActivity.getData: data.region, the default country for a new address.
        server.route("/user/address/pre/new", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                JSONObject country = store.regions.getJSONObject(0);
                JSONObject region = new JSONObject(true);
                region.put("addrId", country.getString("id"));
                region.put("addrName", country.getString("name"));
                region.put("callingCode", country.getString("callingCode"));
                region.put("telNumber", "");
                region.put("fullName", u.nickname);
                JSONObject d = new JSONObject(true);
                d.put("region", region);
                return d;
            }
        });

        // AddrAddActivity.getCityInfos: data is the children of parentId ("" = countries), as ProviceBean.
        server.route("/area/address", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                String parentId = req.p("parentId");
                return parentId.isEmpty() ? regionList(store, store.regions) : children(store, parentId);
            }
        });

        server.route("/user/address/save", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                Store.Address a = new Store.Address();
                a.id = store.newId("addr");
                fill(store, a, req);
                u.addresses.add(a);
                setDefault(u, a, a.isDefault || u.addresses.size() == 1);
                return new ShopServer.Reply("Address saved", idData(a));
            }
        });

        server.route("/user/address/edit", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                Store.Address a = address(u, req.p("addressId"));
                fill(store, a, req);
                setDefault(u, a, a.isDefault);
                return new ShopServer.Reply("Address saved", idData(a));
            }
        });

        // AddrAdapter.delAddr: addressId.
        server.route("/user/address/delete", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                Store.Address a = address(u, req.p("addressId"));
                u.addresses.remove(a);
                if (a.isDefault && !u.addresses.isEmpty()) {
                    u.addresses.get(0).isDefault = true;
                }
                return null;
            }
        });

        // AddrManagerActivity: addressId becomes the default.
        server.route("/user/address/setting-default", new ShopServer.Handler() {
            public Object handle(ShopServer.Req req) {
                Store.User u = req.user();
                setDefault(u, address(u, req.p("addressId")), true);
                return null;
            }
        });
    }

    /** Address types (AddrTypeActivity): id and name. */
    static final String[][] TYPES = {{"home", "Home"}, {"office", "Office"}};

    /** AddrDetailsBean of an address, with the region lists for each level and its type. */
    static JSONObject detail(Store store, Store.Address a) {
        JSONObject d = new JSONObject(true);
        d.put("addressId", a.id);
        d.put("firstName", a.fullName);
        d.put("lastName", "");
        d.put("fullName", a.fullName);
        d.put("countryId", a.countryId);
        d.put("countryName", name(store, a.countryId));
        d.put("stateId", a.stateId);
        d.put("stateName", name(store, a.stateId));
        d.put("cityId", a.cityId);
        d.put("cityName", name(store, a.cityId));
        d.put("districtId", a.districtId);
        d.put("districtName", name(store, a.districtId));
        d.put("countryList", regionList(store, store.regions));
        d.put("stateList", children(store, a.countryId));
        d.put("cityList", children(store, a.stateId));
        d.put("districtList", children(store, a.cityId));
        d.put("addressLine1", a.line1);
        d.put("addressLine2", a.line2);
        d.put("telNumber", a.tel);
        d.put("backNumber", a.backNumber);
        d.put("remark", a.remark);
        d.put("landMark", a.landMark);
        d.put("longitude", a.longitude);
        d.put("latitude", a.latitude);
        d.put("defaultFlag", a.isDefault ? "true" : "false");
        JSONObject country = store.region(a.countryId);
        d.put("callingCode", country == null ? "" : country.getString("callingCode"));
        d.put("needZipCode", country == null ? "false" : country.getString("needZipCode"));
        d.put("addrId", a.type);
        d.put("addrName", typeName(a.type));
        return d;
    }

    private static String typeName(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        return "";
    }

    static JSONObject idData(Store.Address a) {
        JSONObject d = new JSONObject(true);
        d.put("addressId", a.id);
        return d;
    }

    private static void setDefault(Store.User u, Store.Address a, boolean isDefault) {
        if (isDefault) {
            for (Store.Address o : u.addresses) {
                o.isDefault = o == a;
            }
        } else {
            a.isDefault = false;
        }
    }

    /** Takes the form of AddrAddActivity.saveAddress; the name, phone, line 1 and a known region are required. */
    static void fill(Store store, Store.Address a, ShopServer.Req req) {
        if (req.p("fullName").isEmpty()) {
            throw new ShopServer.ApiError(ShopServer.TOAST, "Please enter the recipient's name");
        }
        if (req.p("telNumber").isEmpty()) {
            throw new ShopServer.ApiError(ShopServer.TOAST, "Please enter a phone number");
        }
        if (req.p("addressLine1").isEmpty()) {
            throw new ShopServer.ApiError(ShopServer.TOAST, "Please enter the address");
        }
        if (store.region(req.p("countryId")) == null) {
            throw new ShopServer.ApiError(ShopServer.TOAST, "Please choose a country");
        }
        if (!req.p("cityId").isEmpty() && store.region(req.p("cityId")) == null) {
            throw new ShopServer.ApiError(ShopServer.TOAST, "Please choose a city");
        }
        a.fullName = req.p("fullName");
        a.tel = req.p("telNumber");
        a.backNumber = req.p("backNumber");
        a.countryId = req.p("countryId");
        a.stateId = req.p("stateId");
        a.cityId = req.p("cityId");
        a.districtId = req.p("districtId");
        a.line1 = req.p("addressLine1");
        a.line2 = req.p("addressLine2");
        a.type = req.p("addressType");
        a.remark = req.p("remark");
        a.landMark = req.p("landMark");
        a.longitude = req.p("longitude");
        a.latitude = req.p("latitude");
        a.isDefault = "true".equals(req.p("defaultFlag"));
    }

    static Store.Address address(Store.User u, String id) {
        for (Store.Address a : u.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new ShopServer.ApiError(ShopServer.TOAST, "Address not found");
    }

    static Store.Address defaultAddress(Store.User u) {
        for (Store.Address a : u.addresses) {
            if (a.isDefault) {
                return a;
            }
        }
        return u.addresses.isEmpty() ? null : u.addresses.get(0);
    }

    /** An address as the address list, checkout, order and return screens show it. */
    static JSONObject view(Store store, Store.Address address) {
        JSONObject addr = new JSONObject(true);
        addr.put("addressId", address.id);
        addr.put("userName", address.fullName);
        addr.put("telNumber", address.tel);
        addr.put("fullAddress", fullAddress(store, address));
        addr.put("countryId", address.countryId);
        addr.put("defaultFlag", address.isDefault);
        addr.put("waringText", "");
        return addr;
    }

    static String fullAddress(Store store, Store.Address a) {
        StringBuilder sb = new StringBuilder(a.line1);
        if (!a.line2.isEmpty()) {
            sb.append(", ").append(a.line2);
        }
        for (String id : new String[]{a.districtId, a.cityId, a.stateId, a.countryId}) {
            String n = name(store, id);
            if (!n.isEmpty()) {
                sb.append(", ").append(n);
            }
        }
        return sb.toString();
    }

    private static String name(Store store, String id) {
        JSONObject r = store.region(id);
        return r == null ? "" : r.getString("name");
    }

    private static JSONArray children(Store store, String id) {
        JSONObject r = store.region(id);
        return r == null ? new JSONArray() : regionList(store, r.getJSONArray("children"));
    }

    /** Regions as ProviceBean {addrId, addrName, callingCode, needZipCode, flag}. */
    private static JSONArray regionList(Store store, JSONArray regions) {
        JSONArray out = new JSONArray();
        if (regions == null) {
            return out;
        }
        for (Iterator<Object> it = regions.iterator(); it.hasNext(); ) {
            JSONObject r = (JSONObject) it.next();
            JSONObject o = new JSONObject(true);
            o.put("addrId", r.getString("id"));
            o.put("addrName", r.getString("name"));
            o.put("callingCode", r.getString("callingCode") == null ? "" : r.getString("callingCode"));
            o.put("needZipCode", r.getString("needZipCode") == null ? "false" : r.getString("needZipCode"));
            o.put("flag", 0);
            out.add(o);
        }
        return out;
    }
}
