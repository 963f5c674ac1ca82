import com.github.ralmelia.crawler.Spider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the video app that loads these spiders: it does the app's part and no more.
 * Usage: SpiderHost CLASS EXT METHOD [ARG...]
 *   homeContent FILTER | homeVideoContent | categoryContent TID PG FILTER [KEY=VALUE...]
 *   detailContent ID... | searchContent KEY QUICK [PG] | playerContent FLAG ID [VIPFLAG...]
 * It creates the spider by class name, calls init(null, EXT), runs the job and prints what it returns.
 */
public class SpiderHost {

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: SpiderHost CLASS EXT METHOD [ARG...]");
            System.exit(2);
        }
        Spider spider = (Spider) Class.forName("com.github.ralmelia.spider." + args[0])
                .getDeclaredConstructor().newInstance();
        spider.init(null, args[1]);
        System.out.println(run(spider, args[2], Arrays.copyOfRange(args, 3, args.length)));
    }

    static String run(Spider spider, String method, String[] a) {
        List<String> rest = Arrays.asList(a);
        switch (method) {
            case "homeContent":
                return spider.homeContent(Boolean.parseBoolean(a[0]));
            case "homeVideoContent":
                return spider.homeVideoContent();
            case "categoryContent":
                HashMap<String, String> extend = new HashMap<>();
                for (String pair : rest.subList(3, a.length)) {
                    int eq = pair.indexOf('=');
                    extend.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
                return spider.categoryContent(a[0], a[1], Boolean.parseBoolean(a[2]), extend);
            case "detailContent":
                return spider.detailContent(rest);
            case "searchContent":
                return a.length > 2 ? spider.searchContent(a[0], Boolean.parseBoolean(a[1]), a[2])
                        : spider.searchContent(a[0], Boolean.parseBoolean(a[1]));
            case "playerContent":
                return spider.playerContent(a[0], a[1], rest.subList(2, a.length));
            default:
                throw new IllegalArgumentException("unknown job: " + method);
        }
    }
}
