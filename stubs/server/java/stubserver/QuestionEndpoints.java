/*
 * Server stand-in for the app's backend: questionnaires and the estate evaluation
 * (module_my_question), with the web pages they open in BaseWebViewActivity.
 *
 *   v1/appBusiness/querySatisfactionInfo {telephone, projectCode, pageSize, pageNumber}   a page
 *       of the project's questionnaires, newest first (QuestionBean {total, data}); each one's
 *       questionnaireState is the telephone's: 1 answered, 2 not answered yet, 0 closed unanswered
 *   evaluate/reply/stat/detail/by/item-code?itemCode   the project's average score per configured
 *       evaluation item ({item: score}); {} when none are configured
 *   evaluate/reply/list/by/sys-user?sysUserId&pageNumber&pageSize   a page of the user's
 *       evaluations, newest first ([{createdAt, itemName, totalScore}])
 *   question (https://survey.example:8093/question/)   the survey page
 *   question/propertyindex.html (questionnaire.example:8093)   the evaluation page
 *   question/external/{name}   a questionnaire's external page
 *
 * Seed tables (stubs/server/data.json):
 *   questionnaires[]: questionnaireId, projectCode, qnType ("1" external link, else the survey
 *       page), questionnaireName, externalLink, image, startTime, endTime (ms)
 *   questionnaireAnswers[]: questionnaireId, telephone
 *   evaluateItems{}: projectCode -> [item names]
 *   evaluations[]: id, sysUserId, projectCode, itemName, createdAt (ms), totalScore, scores{item: score}
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;

public final class QuestionEndpoints {

    private final Store store;

    private QuestionEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        QuestionEndpoints e = new QuestionEndpoints(store);
        r.register("v1/appBusiness/querySatisfactionInfo", e::questionnaires);
        r.register("evaluate/reply/stat/detail/by/item-code", e::stats);
        r.register("evaluate/reply/list/by/sys-user", e::records);
        r.register("question", req -> page("问卷调查", "请根据您的实际感受作答。"));
        r.register("question/propertyindex.html", req -> page("物业评价", "请为本月的物业服务打分。"));
        r.register("question/external/{name}", req -> page("问卷调查", "外部问卷：" + req.pathVar("name")));
    }

    Object questionnaires(Request req) {
        String telephone = req.require("telephone");
        String projectCode = req.require("projectCode");
        List<JSONObject> list = MessageEndpoints.rows(store, "questionnaires",
                q -> MessageEndpoints.same(q.get("projectCode"), projectCode));
        list.sort(Comparator.comparingLong((JSONObject q) -> q.getLongValue("startTime")).reversed());
        long now = System.currentTimeMillis();
        JSONArray data = new JSONArray();
        for (JSONObject q : MessageEndpoints.page(list, req.optInt("pageNumber", 1), req.optInt("pageSize", 10))) {
            JSONObject one = new JSONObject(true);
            one.putAll(q);
            one.put("id", q.get("questionnaireId"));
            one.put("telephone", telephone);
            boolean answered = !MessageEndpoints.rows(store, "questionnaireAnswers",
                    a -> MessageEndpoints.same(a.get("questionnaireId"), q.get("questionnaireId"))
                            && MessageEndpoints.same(a.get("telephone"), telephone)).isEmpty();
            one.put("questionnaireState", answered ? 1 : now > q.getLongValue("endTime") ? 0 : 2);
            data.add(one);
        }
        JSONObject out = new JSONObject(true);
        out.put("total", list.size());
        out.put("data", data);
        return out;
    }

    Object stats(Request req) {
        String projectCode = req.require("itemCode");
        JSONArray items = store.object("evaluateItems").getJSONArray(projectCode);
        List<JSONObject> evaluations = MessageEndpoints.rows(store, "evaluations",
                e -> MessageEndpoints.same(e.get("projectCode"), projectCode));
        JSONObject out = new JSONObject(true);
        for (int i = 0; items != null && i < items.size(); i++) {
            String item = items.getString(i);
            BigDecimal sum = BigDecimal.ZERO;
            int n = 0;
            for (JSONObject e : evaluations) {
                BigDecimal score = e.getJSONObject("scores").getBigDecimal(item);
                if (score != null) {
                    sum = sum.add(score);
                    n++;
                }
            }
            out.put(item, n == 0 ? BigDecimal.ZERO : sum.divide(BigDecimal.valueOf(n), 1, RoundingMode.HALF_UP));
        }
        return out;
    }

    Object records(Request req) {
        String sysUserId = req.require("sysUserId");
        List<JSONObject> list = MessageEndpoints.rows(store, "evaluations",
                e -> MessageEndpoints.same(e.get("sysUserId"), sysUserId));
        list.sort(Comparator.comparingLong((JSONObject e) -> e.getLongValue("createdAt")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject e : MessageEndpoints.page(list, req.optInt("pageNumber", 1), req.optInt("pageSize", 10))) {
            JSONObject one = new JSONObject(true);
            for (String k : new String[]{"id", "createdAt", "itemName", "totalScore", "projectCode"}) one.put(k, e.get(k));
            out.add(one);
        }
        return out;
    }

    private static Reply page(String title, String text) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + MessageEndpoints.escape(text) + "</p></body></html>");
    }
}
