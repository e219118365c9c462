/*
 * Part of the stand-in for the app's remote server: the profile option catalogue served by
 * edit/getProfileEditOptions (item groups -> options -> configs) and the subscription plans served
 * by recharge/getPayList. Option ids and answer types follow the app's screens:
 * answer_type 1 single select, 2 multi select, 4 one-line text, 5 interests, 7 location,
 * 8 height "ft,in", 9 multi-line text, 10 photos, 11 date (unix seconds).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {
    static final class Opt {
        final int id;
        final String name;
        final int answerType;
        final String placeholder;
        /** The UserInfoBean key this option writes, or null (photos). */
        final String field;
        final Map<Integer, String> configs = new LinkedHashMap<>();

        Opt(int id, String name, int answerType, String placeholder, String field, int firstConfigId, String... contents) {
            this.id = id;
            this.name = name;
            this.answerType = answerType;
            this.placeholder = placeholder;
            this.field = field;
            for (int k = 0; k < contents.length; k++) configs.put(firstConfigId + k, contents[k]);
        }
    }

    static final class Group {
        final int id;
        final String subName;
        final Opt[] options;

        Group(int id, String subName, Opt... options) {
            this.id = id;
            this.subName = subName;
            this.options = options;
        }
    }

    private static Opt pick(int id, String name, String field, String... contents) {
        return new Opt(id, name, 1, "Select", field, id * 100 + 1, contents);
    }

    static final Group[] GROUPS = {
        new Group(1, "Photos", new Opt(25, "Photos", 10, "", null, 0)),
        new Group(2, "Basic information",
            new Opt(16, "Nickname", 4, "Enter your nickname", "alias", 0),
            new Opt(21, "Gender", 1, "Select", "gender", 156, "Man", "Woman"),
            new Opt(22, "Birthday", 11, "Select", "birthday", 0),
            new Opt(23, "Location", 7, "Select", "city", 0),
            new Opt(24, "Height", 8, "Select", "height", 0),
            new Opt(17, "About me", 9, "Tell others about yourself", "summary", 0)),
        new Group(3, "Interests",
            new Opt(1, "Interests", 5, "Add", "interests_ids", 101, "Travel", "Music", "Movies", "Reading",
                "Cooking", "Sports", "Fitness", "Art", "Photography", "Gaming", "Dancing", "Hiking")),
        new Group(4, "Details",
            pick(3, "Body type", "bodytype_id", "Slim", "Athletic", "Average", "Curvy", "A few extra pounds", "Large"),
            pick(4, "Relationship status", "relationship_id", "Never married", "Divorced", "Separated", "Widowed"),
            pick(5, "Ethnicity", "ethnicity_id", "Asian", "Black", "Hispanic / Latino", "Middle Eastern",
                "Native American", "Pacific Islander", "White", "Mixed", "Other"),
            new Opt(6, "Languages", 2, "Select", "languages_ids", 601, "English", "Spanish", "French", "German",
                "Chinese", "Arabic", "Portuguese", "Russian", "Japanese", "Hindi"),
            pick(7, "Religion", "religion_id", "Agnostic", "Atheist", "Buddhist", "Christian", "Hindu", "Jewish",
                "Muslim", "Spiritual", "Other"),
            pick(8, "Education", "education_id", "High school", "Some college", "Associate degree",
                "Bachelor's degree", "Master's degree", "Doctorate"),
            pick(9, "Political views", "political_id", "Liberal", "Moderate", "Conservative", "Not political")),
        new Group(5, "Lifestyle",
            pick(10, "Smoking", "smoking_id", "Never", "Socially", "Regularly", "Trying to quit"),
            pick(11, "Drinking", "drinking_id", "Never", "Socially", "Regularly"),
            pick(12, "Exercise", "exercise_id", "Never", "Sometimes", "Often", "Daily"),
            pick(13, "Has kids", "haskids_id", "No", "Yes, living with me", "Yes, not living with me"),
            pick(14, "Wants kids", "wantskids_id", "No", "Yes", "Not sure")),
    };

    static Opt option(int id) {
        for (Group g : GROUPS) {
            for (Opt o : g.options) {
                if (o.id == id) return o;
            }
        }
        return null;
    }

    /** The data of edit/getProfileEditOptions: List of ProfileOptionsItem. */
    static List<Object> options() {
        List<Object> items = new ArrayList<>();
        for (int gi = 0; gi < GROUPS.length; gi++) {
            Group g = GROUPS[gi];
            List<Object> opts = new ArrayList<>();
            for (int oi = 0; oi < g.options.length; oi++) {
                Opt o = g.options[oi];
                List<Object> configs = new ArrayList<>();
                int sort = 0;
                for (Map.Entry<Integer, String> c : o.configs.entrySet()) {
                    Map<String, Object> cm = new LinkedHashMap<>();
                    cm.put("id", c.getKey());
                    cm.put("parentId", o.id);
                    cm.put("sort", sort++);
                    cm.put("view_content", c.getValue());
                    cm.put("content", c.getValue());
                    configs.add(cm);
                }
                Map<String, Object> om = new LinkedHashMap<>();
                om.put("id", o.id);
                om.put("name", o.name);
                om.put("imgurl", "");
                om.put("placeholder", o.placeholder);
                om.put("parentId", g.id);
                om.put("sort", oi);
                om.put("answer_type", o.answerType);
                om.put("configList", configs);
                opts.add(om);
            }
            Map<String, Object> gm = new LinkedHashMap<>();
            gm.put("id", g.id);
            gm.put("sort", gi);
            gm.put("subName", g.subName);
            gm.put("optionList", opts);
            items.add(gm);
        }
        return items;
    }

    /** Subscription plans (RechargeItemBean keys); month is how long a paid plan keeps VIP. */
    static final List<Map<String, Object>> PLANS = List.of(
        plan(1, "1 Month", 1, 19.99, 19.99, 1.0, "vip_1_month", null),
        plan(2, "3 Months", 3, 44.99, 15.0, 0.75, "vip_3_months", "Most popular"),
        plan(3, "12 Months", 12, 119.99, 10.0, 0.5, "vip_12_months", "Best value"));

    private static Map<String, Object> plan(int pid, String name, int month, double price, double priceM,
                                            double discount, String productId, String authorDesc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pid", pid);
        m.put("name", name);
        m.put("month", month);
        m.put("price", price);
        m.put("price_m", priceM);
        m.put("discount", discount);
        m.put("desc", "VIP membership for " + name.toLowerCase());
        m.put("author_desc", authorDesc);
        m.put("product_id", productId);
        return m;
    }
}
