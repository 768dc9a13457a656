package com.pelridex.myaura.config;

import com.pelridex.myaura.bean.GifInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GifCatalog {
	
	public static List<GifInfo> gifs = new ArrayList<GifInfo>();
	public static Map<String,GifInfo> gifsByName = new HashMap<String,GifInfo>();
	
	static {
		gifs.add(new GifInfo("nod.gif","http://t.cn/zQM4iSi","点头"));
		gifs.add(new GifInfo("moving.gif","http://t.cn/zQM4ioe","感动"));
		gifs.add(new GifInfo("embarrassed.gif","http://t.cn/zQMI7UT","尴尬"));
		gifs.add(new GifInfo("bad_smile.gif","http://t.cn/zQM464n","坏笑"));
		gifs.add(new GifInfo("hug.gif","http://t.cn/zQM4iXq","抱抱"));
		
		gifs.add(new GifInfo("like.gif","http://t.cn/zQMI7b3","喜欢"));
		gifs.add(new GifInfo("frozen.gif","http://t.cn/zQM4iaP","冰冻"));
		gifs.add(new GifInfo("touch_the_head.gif","http://t.cn/zQM46GU","摸脑袋"));
		gifs.add(new GifInfo("crying.gif","http://t.cn/zQMI7bP","痛哭"));
		gifs.add(new GifInfo("left_kiss.gif","http://t.cn/zQMI7qV","左亲亲"));

		gifs.add(new GifInfo("right_kiss.gif","http://t.cn/zQMI7GO","右亲亲"));
		gifs.add(new GifInfo("find_ganging.gif","http://t.cn/zQMI7yH","求勾搭"));
		gifs.add(new GifInfo("tears_ran.gif","http://t.cn/zQM46b0","泪奔"));
		gifs.add(new GifInfo("anger.gif","http://t.cn/zQM4ioL","愤怒"));
		gifs.add(new GifInfo("was_Joseph.gif","http://t.cn/zQM4bGx","得瑟"));
		
		gifs.add(new GifInfo("count_the_money.gif","http://t.cn/zQMI74o","数钱"));
		
		// gifsByName is filled once from gifs, keyed by getName() and by getUrl(), the gif that
		// topic and group comments carry. Entries added to gifs later are not in the map. With a
		// duplicate name, only the last entry stays in the map while the list keeps both.
		for(GifInfo gif : gifs) {
			gifsByName.put(gif.getName(), gif);
			gifsByName.put(gif.getUrl(), gif);
		}
	}
}
