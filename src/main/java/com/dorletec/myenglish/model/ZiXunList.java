/*
 * Scrapes article listings from two web sources with Jsoup and appends one ZiXunList per entry to
 * a list the caller supplies. Both fetchers block on the network request. A failed fetch adds
 * nothing and is only printed, so callers see the failure as no new items. getArticleList fills
 * title, url and time, getZiXunList also fills img, and neither sets id or context.
 */
package com.dorletec.myenglish.model;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ZiXunList {

    public String time, title, url, img, id, context;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /**
     * Searches by title keyword, GBK-encoded for the query, in pages of ten results; count is sent
     * as the page number.
     */
    public static void getArticleList(ArrayList<ZiXunList> list, String key,
                                      int count) {

        String searchSC = "";
        try {
            searchSC = URLEncoder.encode(key, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String surl = "http://www.eeeen.com/plus/search.php?keyword="
                + searchSC
                + "&searchtype=titlekeyword&channeltype=0&orderby=&kwtype=0&pagesize=10&typeid=0&TotalResult=90&PageNo="
                + count;
        Document doc;
        try {
            doc = Jsoup.connect(surl).get();
            Elements div = doc.select("div[class=listbox]")
                    .select("li");
            // Each li in the listbox div gives at most one item, built from its first link.
            for (int i = 0; i < div.size(); i++) {
                // An item without a link is no article, and is skipped.
                if (div.get(i).select("a").isEmpty())
                    continue;
                String atitle = div.get(i).select("a").get(0).text()
                        .toString();
                String aurl = div.get(i).select("a").get(0).attr("href");
                String time = div.get(i).select("span[class=info]")
                        .text().toString();
                ZiXunList join = new ZiXunList();
                join.setTime(time);
                join.setTitle(atitle);
                // The site root is put in front of the href to form the stored url.
                join.setUrl("http://www.eeeen.com" + aurl);
                list.add(join);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void getZiXunList(ArrayList<ZiXunList> list, String type, int count) {
        String url = null;
        // Page 1 is the channel's index URL, and later pages add the number, e.g. type "x" with
        // count 3 gives .../x/3.shtml.
        if (count == 1) {
            url = "http://news.iciba.com/" + type + "/";
        } else {
            url = "http://news.iciba.com/" + type + "/" + count + ".shtml";
        }
        System.out.println(url);
        Document doc;
        try {
            doc = Jsoup.connect(url).get();
            Elements div = doc.select("div[class=con]");
            System.out.println("class=con---" + div.size());
            if (div.size() > 0) {
                // Every con div adds an item even when its parts are missing, because Jsoup's attr
                // and text return empty strings when nothing matches.
                for (int i = 0; i < div.size(); i++) {
                    String img = div.get(i).select("div[class=con_img]")
                            .select("img").attr("src");// 图片
                    String articleurl = div.get(i)
                            .select("div[class=con_img_title]").select("a")
                            .attr("href");// 文章详细路径
                    String articletitle = div.get(i)
                            .select("div[class=con_img_title]").text();// 文章标题
                    String time = div.get(i)
                            .select("div[class=con_img_time]").text()
                            .toString();
                    ZiXunList join = new ZiXunList();
                    join.setTime(time);
                    join.setTitle(articletitle);
                    // Unlike getArticleList, the href is stored as found, with no host added.
                    join.setUrl(articleurl);
                    join.setImg(img);
                    list.add(join);
                }
            }
        } catch (Exception e) {
            // Every exception is caught here, so a parse error ends the loop and keeps the items
            // already added.
            e.printStackTrace();
        }

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
