// Stand-in for the remote growth (planting game) service: it serves every path of app.growth.api.GrowthRequests from what a test's own calls put in (messages, records, boxes, missions, the tree, friends, resources, sign-in) and keeps the state that the app's calls give it.
package app.growth.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the paths of app.growth.api.GrowthRequests on 127.0.0.1; point GrowthRequests.host at
 * url(). Unsigned requests answer retCode 401 and unknown paths 404.
 */
public class GrowthServiceStandIn {
    private final HttpServer server;
    private final JSONArray friendMessages = new JSONArray();
    private final JSONArray systemMessages = new JSONArray();
    private final List<String> readMessageIds = new ArrayList<String>();
    private final JSONArray exchangeRecords = new JSONArray();
    private final Map<String, JSONObject> boxes = new LinkedHashMap<String, JSONObject>();
    private final Map<String, JSONArray> boxPrizes = new LinkedHashMap<String, JSONArray>();
    private final JSONArray tasks = new JSONArray();
    private JSONObject user = new JSONObject();
    private JSONObject tree = new JSONObject();
    private final JSONArray fruitPrizes = new JSONArray();
    private final JSONArray resources = new JSONArray();
    private JSONObject dogResources = new JSONObject();
    private final Map<String, JSONArray> friendLists = new LinkedHashMap<String, JSONArray>();
    private final Map<String, JSONObject> friendTrees = new LinkedHashMap<String, JSONObject>();
    private final List<String> friendEvents = new ArrayList<String>();
    private final List<String> hellos = new ArrayList<String>();
    private final JSONArray helloTexts = new JSONArray();
    private final List<String> watchedAds = new ArrayList<String>();
    private JSONObject sign = new JSONObject();
    private JSONObject settings = new JSONObject();

    /** What one watering, manuring, dog action or steal costs and gives. */
    public static final int ACTION_COST = 10, WATER_ENERGY = 10, MANURE_ENERGY = 20, PET_EXP = 10, STEAL_ENERGY = 5;

    public GrowthServiceStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A PlantingMessage as JSON, from a friend (true) or from the system. */
    public synchronized void addMessage(boolean fromFriend, String messageJson) {
        (fromFriend ? friendMessages : systemMessages).add(JSON.parseObject(messageJson));
    }

    public synchronized List<String> readMessageIds() {
        return new ArrayList<String>(readMessageIds);
    }

    /** An ExchangeRecord as JSON. */
    public synchronized void addExchangeRecord(String recordJson) {
        exchangeRecords.add(JSON.parseObject(recordJson));
    }

    /** A box (id, name, index, vv, status) and the prizes (BoxPrize array) that opening it gives. */
    public synchronized void addBox(String boxJson, String prizesJson) {
        JSONObject box = JSON.parseObject(boxJson);
        boxes.put(box.getString("id"), box);
        boxPrizes.put(box.getString("id"), JSON.parseArray(prizesJson));
    }

    public synchronized int boxStatus(String id) {
        return boxes.get(id).getIntValue("status");
    }

    /** The user's growth profile (UserInfo as JSON: level, exp, expToUpgrade, points ...). */
    public synchronized void setUser(String userJson) {
        user = JSON.parseObject(userJson);
    }

    /** A mission (MissionInfo as JSON). */
    public synchronized void addTask(String taskJson) {
        tasks.add(JSON.parseObject(taskJson));
    }

    /** The user's tree (TreeInfo as JSON: treeId, level, energy, energyToUpgrade, leftWateringTimes, petInfo ...). */
    public synchronized void setTree(String treeJson) {
        tree = JSON.parseObject(treeJson);
    }

    public synchronized JSONObject tree() {
        return (JSONObject) tree.clone();
    }

    /** The prizes (PlantingPrize array) that picking the ripe fruit gives. */
    public synchronized void setFruitPrizes(String prizesJson) {
        fruitPrizes.clear();
        fruitPrizes.addAll(JSON.parseArray(prizesJson));
    }

    /** A tree theme (PlantingResource as JSON). */
    public synchronized void addResource(String resourceJson) {
        resources.add(JSON.parseObject(resourceJson));
    }

    /** The dog's resources (ResDogResources.DogResourcesInfo as JSON). */
    public synchronized void setDogResources(String json) {
        dogResources = JSON.parseObject(json);
    }

    /** A user (MenuListItem as JSON) in the list "nearby", "friend", "enemy" or "rank"; its tree (FriendTreeInfo as JSON) may be null. */
    public synchronized void addFriend(String list, String itemJson, String treeJson) {
        JSONObject item = JSON.parseObject(itemJson);
        JSONArray l = friendLists.get(list);
        if (l == null) {
            friendLists.put(list, l = new JSONArray());
        }
        l.add(item);
        if (treeJson != null) {
            friendTrees.put(item.getString("id"), JSON.parseObject(treeJson));
        }
    }

    /** The sign-in state (SignInfo as JSON). */
    public synchronized void setSignInfo(String signJson) {
        sign = JSON.parseObject(signJson);
    }

    /** "friendId:eventType" of each friend action reported. */
    public synchronized List<String> friendEvents() {
        return new ArrayList<String>(friendEvents);
    }

    /** A greeting the users may send each other. */
    public synchronized void addHelloText(String text) {
        helloTexts.add(text);
    }

    /** "friendId:message" of each greeting sent. */
    public synchronized List<String> hellos() {
        return new ArrayList<String>(hellos);
    }

    public synchronized JSONObject settings() {
        return (JSONObject) settings.clone();
    }

    /** The advert adId was watched to its end. */
    public synchronized void watchAd(String adId) {
        watchedAds.add(adId);
    }

    public synchronized int taskFinished(int id) {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.getJSONObject(i).getIntValue("id") == id) {
                return tasks.getJSONObject(i).getIntValue("isFinished");
            }
        }
        return -1;
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject req;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            req = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        }
        String body;
        synchronized (this) {
            body = answer(ex.getRequestURI().getPath(), req);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private String answer(String path, JSONObject req) {
        if (req.getString("sign") == null) {
            return fail("401", "unsigned request");
        }
        switch (path) {
            case "/api/growth/message/list": {
                JSONObject data = new JSONObject();
                data.put("friendMessages", friendMessages);
                data.put("systemMessages", systemMessages);
                return ok(data);
            }
            case "/api/growth/message/read": {
                String id = req.getString("msgId");
                for (JSONArray list : new JSONArray[]{friendMessages, systemMessages}) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.getJSONObject(i).getString("msgId").equals(id)) {
                            list.getJSONObject(i).put("status", 1);
                            readMessageIds.add(id);
                            return ok(null);
                        }
                    }
                }
                return fail("404", "no such message");
            }
            case "/api/growth/mainPage": {
                user.put("points", points());
                JSONObject data = new JSONObject();
                data.put("tasks", tasks);
                data.put("userInfo", user);
                return ok(data);
            }
            case "/api/growth/task/done":
                return completeTask(req.getIntValue("taskId"));
            case "/api/growth/exchange/records": {
                JSONObject data = new JSONObject();
                data.put("records", exchangeRecords);
                return ok(data);
            }
            case "/api/growth/box/preload":
                return ok(new JSONArray(new ArrayList<Object>(boxes.values())));
            case "/api/growth/box/open": {
                JSONObject box = boxes.get(req.getString("boxId"));
                if (box == null || box.getIntValue("status") != 0) {
                    return fail("410", "box cannot be opened");
                }
                box.put("status", 1);
                return ok(boxPrizes.get(box.getString("id")));
            }
            default:
                return answerPlanting(path, req);
        }
    }

    private String answerPlanting(String path, JSONObject req) {
        switch (path) {
            case "/api/growth/sign/info":
                return ok(sign);
            case "/api/growth/sign/in": {
                if (sign.getIntValue("isSigned") == 1) {
                    return fail("409", "already signed in");
                }
                sign.put("isSigned", 1);
                sign.put("signDays", sign.getIntValue("signDays") + 1);
                setPoints(points() + sign.getIntValue("todayPoints"));
                JSONObject result = new JSONObject();
                result.put("signDays", sign.getIntValue("signDays"));
                result.put("tomorrowPoints", sign.getIntValue("tomorrowPoints"));
                result.put("tomorrowExp", sign.getIntValue("tomorrowExp"));
                return ok(result);
            }
            case "/api/growth/user/nickName":
                user.put("nickName", req.getString("nickName"));
                tree.put("nickName", req.getString("nickName"));
                return ok(null);
            case "/api/growth/plant/mainPage":
                tree.put("points", points());
                return ok(tree);
            case "/api/growth/plant/userInfo":
                return ok(null);
            case "/api/growth/plant/setting":
                settings = req;
                tree.put("nickName", req.getString("nickName"));
                tree.put("sex", req.getIntValue("sex"));
                return ok(null);
            case "/api/growth/plant/collectEnergy":
                return ok(grow(req.getIntValue("addEnergy"), 0, null));
            case "/api/growth/plant/watering/info":
                return ok(info("leftWateringTimes", WATER_ENERGY));
            case "/api/growth/plant/manure/info":
                return ok(info("leftFertilizeTimes", MANURE_ENERGY));
            case "/api/growth/plant/watering/confirm":
            case "/api/growth/plant/manure/confirm": {
                boolean water = path.contains("watering");
                String left = water ? "leftWateringTimes" : "leftFertilizeTimes";
                if (tree.getIntValue(left) <= 0 || points() < ACTION_COST) {
                    return fail("410", "no chance or too few points");
                }
                return ok(grow(water ? WATER_ENERGY : MANURE_ENERGY, ACTION_COST, left));
            }
            case "/api/growth/plant/pickFruit": {
                if (tree.getIntValue("isRewarded") == 1) {
                    return fail("409", "fruit already picked");
                }
                tree.put("isRewarded", 1);
                for (int i = 0; i < fruitPrizes.size(); i++) {
                    if ("points".equals(fruitPrizes.getJSONObject(i).getString("prizeType"))) {
                        setPoints(points() + fruitPrizes.getJSONObject(i).getIntValue("prizeValue"));
                    }
                }
                JSONObject data = new JSONObject();
                data.put("prizes", fruitPrizes);
                return ok(data);
            }
            case "/api/growth/plant/replanting":
                tree.put("treeId", req.getString("treeId"));
                tree.put("level", 1);
                tree.put("energy", 0);
                tree.put("isRewarded", 0);
                return ok(null);
            case "/api/growth/plant/resources": {
                JSONObject data = new JSONObject();
                data.put("infos", resources);
                return ok(data);
            }
            case "/api/growth/dog/feed/info":
                return ok(petInfo("leftFeed", "feedCostPoints"));
            case "/api/growth/dog/play/info":
                return ok(petInfo("leftPlay", "playCostPoints"));
            case "/api/growth/dog/train/info":
                return ok(petInfo("leftTrain", "trainCostPoints"));
            case "/api/growth/dog/feed/confirm":
                return petAction("leftFeed", "feedCostPoints");
            case "/api/growth/dog/play/confirm":
                return petAction("leftPlay", "playCostPoints");
            case "/api/growth/dog/train/confirm":
                return petAction("leftTrain", "trainCostPoints");
            case "/api/growth/dog/resources":
                return ok(dogResources);
            case "/api/growth/friend/info": {
                JSONObject friend = friendTrees.get(req.getString("friendId"));
                return friend == null ? fail("404", "no such friend") : ok(friend);
            }
            case "/api/growth/friend/my":
                return ok(friends("friend"));
            case "/api/growth/friend/enemy":
                return ok(friends("enemy"));
            case "/api/growth/friend/nearby":
                return ok(friends("nearby"));
            case "/api/growth/friend/rank": {
                JSONObject data = new JSONObject();
                data.put("infos", friends("rank").get("friends"));
                data.put("myRanking", tree.getString("ranking"));
                return ok(data);
            }
            case "/api/growth/friend/stealEnergy": {
                JSONObject friend = friendTrees.get(req.getString("friendId"));
                if (friend == null || friend.getIntValue("energy") < STEAL_ENERGY) {
                    return fail("410", "nothing to steal");
                }
                friend.put("energy", friend.getIntValue("energy") - STEAL_ENERGY);
                JSONObject result = grow(STEAL_ENERGY, 0, null);
                result.put("stealEnergy", STEAL_ENERGY);
                return ok(result);
            }
            case "/api/growth/friend/event": {
                friendEvents.add(req.getString("friendId") + ":" + req.getIntValue("eventType"));
                JSONObject result = new JSONObject();
                result.put("name", nameOf(req.getString("friendId")));
                result.put("selfGainPoints", 1);
                setPoints(points() + 1);
                return ok(result);
            }
            case "/api/growth/friend/helloMsg": {
                JSONObject data = new JSONObject();
                data.put("texts", helloTexts);
                return ok(data);
            }
            case "/api/growth/friend/sayHello":
                hellos.add(req.getString("friendId") + ":" + req.getString("message"));
                return ok(null);
            case "/api/growth/ad/pullUrl": {
                JSONObject data = new JSONObject();
                data.put("adId", "ad-" + req.getString("adType"));
                data.put("url", url() + "/ad/" + req.getString("adType"));
                return ok(data);
            }
            case "/api/growth/ad/status":
                return watchedAds.contains(req.getString("adId")) ? ok(null) : fail("202", "advert not watched");
            default:
                return fail("404", "unknown path " + path);
        }
    }

    private int points() {
        return user.containsKey("points") ? user.getIntValue("points") : tree.getIntValue("points");
    }

    private void setPoints(int points) {
        user.put("points", points);
        tree.put("points", points);
    }

    /** Adds energy to the tree (levelling up as energyToUpgrade allows) for cost points; a left chance counter goes down by one. */
    private JSONObject grow(int energy, int cost, String leftKey) {
        int e = tree.getIntValue("energy") + energy;
        int level = tree.getIntValue("level");
        int toUpgrade = tree.getIntValue("energyToUpgrade");
        while (toUpgrade > 0 && e >= toUpgrade) {
            e -= toUpgrade;
            level++;
        }
        tree.put("energy", e);
        tree.put("level", level);
        tree.put("levelDifferEnergy", toUpgrade - e);
        setPoints(points() - cost);
        if (leftKey != null) {
            tree.put(leftKey, tree.getIntValue(leftKey) - 1);
        }
        JSONObject result = new JSONObject();
        for (String k : new String[]{"energy", "level", "energyToUpgrade", "levelDifferEnergy", "points"}) {
            result.put(k, tree.getIntValue(k));
        }
        result.put("leftChance", leftKey == null ? 0 : tree.getIntValue(leftKey));
        return result;
    }

    private JSONObject info(String leftKey, int gainEnergy) {
        JSONObject info = new JSONObject();
        info.put("costPoints", ACTION_COST);
        info.put("gainEnergy", gainEnergy);
        info.put("leftChance", tree.getIntValue(leftKey));
        info.put("points", points());
        return info;
    }

    private JSONObject pet() {
        JSONObject pet = tree.getJSONObject("petInfo");
        if (pet == null) {
            tree.put("petInfo", pet = new JSONObject());
        }
        return pet;
    }

    private JSONObject petInfo(String leftKey, String costKey) {
        JSONObject info = new JSONObject();
        info.put("costPoints", pet().getIntValue(costKey));
        info.put("leftChance", pet().getIntValue(leftKey));
        info.put("points", points());
        return info;
    }

    /** A dog action: one chance less, its cost paid, experience gained (levelling up at nextExp). */
    private String petAction(String leftKey, String costKey) {
        JSONObject pet = pet();
        int cost = pet.getIntValue(costKey);
        if (pet.getIntValue(leftKey) <= 0 || points() < cost) {
            return fail("410", "no chance or too few points");
        }
        pet.put(leftKey, pet.getIntValue(leftKey) - 1);
        setPoints(points() - cost);
        int exp = pet.getIntValue("exp") + PET_EXP;
        if (pet.getIntValue("nextExp") > 0 && exp >= pet.getIntValue("nextExp")) {
            pet.put("level", pet.getIntValue("level") + 1);
        }
        pet.put("exp", exp);
        JSONObject result = new JSONObject();
        result.put("exp", exp);
        result.put("level", pet.getIntValue("level"));
        result.put("nextExp", pet.getIntValue("nextExp"));
        result.put("points", points());
        return ok(result);
    }

    private JSONObject friends(String list) {
        JSONObject data = new JSONObject();
        data.put("friends", friendLists.containsKey(list) ? friendLists.get(list) : new JSONArray());
        return data;
    }

    private String nameOf(String friendId) {
        for (JSONArray l : friendLists.values()) {
            for (int i = 0; i < l.size(); i++) {
                if (l.getJSONObject(i).getString("id").equals(friendId)) {
                    return l.getJSONObject(i).getString("name");
                }
            }
        }
        return "";
    }

    /** Marks the task finished and adds its experience and points to the user, levelling up as the experience allows. */
    private String completeTask(int id) {
        for (int i = 0; i < tasks.size(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            if (task.getIntValue("id") != id) {
                continue;
            }
            if (task.getIntValue("isFinished") == 1) {
                return fail("409", "task already done");
            }
            task.put("isFinished", 1);
            int exp = user.getIntValue("exp") + task.getIntValue("exp");
            int level = user.getIntValue("level");
            int toUpgrade = user.getIntValue("expToUpgrade");
            while (toUpgrade > 0 && exp >= toUpgrade) {
                exp -= toUpgrade;
                level++;
            }
            user.put("exp", exp);
            user.put("level", level);
            user.put("points", user.getIntValue("points") + task.getIntValue("points"));
            user.put("levelDifferExp", toUpgrade - exp);
            JSONObject result = new JSONObject(user);
            result.put("addExp", task.getIntValue("exp"));
            result.put("addPoints", task.getIntValue("points"));
            return ok(result);
        }
        return fail("404", "no such task");
    }

    private static String ok(Object data) {
        JSONObject res = new JSONObject();
        res.put("retCode", "200");
        res.put("retMsg", "ok");
        res.put("data", data);
        return res.toJSONString();
    }

    private static String fail(String code, String msg) {
        JSONObject res = new JSONObject();
        res.put("retCode", code);
        res.put("retMsg", msg);
        return res.toJSONString();
    }
}
