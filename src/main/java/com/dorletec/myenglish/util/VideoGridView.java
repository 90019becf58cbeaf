/*
 * Builds a grid of labelled picture tiles for one of three fixed catalogues and opens a video list
 * screen when a tile is tapped. The constructor inflates the layout, finds the grid, fills array
 * with entry maps chosen by tag, wraps them in a MainGridAdapter and attaches the click listener.
 * That order matters because each step reads what the step before it set. The same array backs
 * both the adapter and the click handler, so a tapped position leads straight to its entry, and
 * callers place the grid on screen through getView.
 */
package com.dorletec.myenglish.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.dorletec.myenglish.LoadingActivity;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.VideoListActivitySingle;
import com.dorletec.myenglish.VideoListActivityTv;
import com.dorletec.myenglish.adapter.MainGridAdapter;
import com.dorletec.myenglish.adapter.ZiXunAdapter;
import com.dorletec.myenglish.model.ZiXunList;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoGridView {

	private Context mContext;
	private Activity mActivity;
	/**
	 * Fixed at construction, it picks the catalogue in initAdapter and the target activity in the
	 * click handler. It must be non-null, because both places call tag.equals on it and would
	 * throw a NullPointerException.
	 */
	private String tag;
	private GridView mGridMain;
	Intent mIntent;
	private TextView text_tip;
	private ArrayList<ZiXunList> mZiXunList = new ArrayList<ZiXunList>();
	private ZiXunAdapter mAdapter;
	private String mCurentUrl;
	/**
	 * Root view inflated from the videogridview layout. It contains mGridMain and is the object
	 * getView hands to callers.
	 */
	View mDiscuzThreadListView;
	private int page = 1;
	private String fid = "";
	private int tpp = 20;
	private int totalPage = 1;
	LoadingActivity loadActivity;
	AsyncHttpClient mClient;
	MainGridAdapter mianadapter;
	/**
	 * Raw list of HashMap entries, each holding a "text" label string, an "image" drawable
	 * resource id boxed as Integer, and a "url" string that the click handler later sends as the
	 * "name" extra. The adapter and the click listener both read this list, and the list index is
	 * the grid position.
	 */
	ArrayList array;

	final int Thread = 0;
	final int MyThread = 1;
	final int MyFavThread = 2;

	public VideoGridView(Context context, Activity activity, String tag) {
		mContext = context;
		mActivity = activity;
		// Inflating with a null root applies no parent layout params here, so the caller must
		// attach the returned view to a container itself.
		mDiscuzThreadListView = LayoutInflater.from(mContext).inflate(
				R.layout.videogridview, null);
		this.tag = tag;
		// Must run after inflation because it searches mDiscuzThreadListView; called earlier, that
		// field would still be null.
		findViewById();
		// initAdapter assigns mianadapter, so it has to come before setAdapter; otherwise the grid
		// would be given null.
		initAdapter(this.tag);
		mGridMain.setAdapter(mianadapter);
		// The listener reads tag and array when a tile is tapped, and both are already set at this
		// point.
		setListener();
	}

	/**
	 * Rebuilds array from scratch and replaces mianadapter. Tags are matched with case-sensitive
	 * String.equals against "video", "mv" and "movie". Any other value leaves array empty, so the
	 * grid shows no tiles and no click can reach the handler. The three checks are separate ifs,
	 * but a string can equal only one literal, so at most one block runs.
	 */
	private void initAdapter(String tag) {
		array = new ArrayList();
		// Twenty entries; the click handler sends each of them to VideoListActivitySingle. The
		// grid order follows the order of the add calls, not the number in the variable name. For
		// example, map11 is added first and sits at position 0, and map1 sits at position 1.
		if (tag.equals("video")) {
			HashMap map11 = new HashMap();
			map11.put("text", "TED视频");
			map11.put("image", R.drawable.ted);
			// Every entry in this block uses a digits-only string for "url". The handler passes it
			// on unchanged with toString, so no parsing happens here.
			map11.put("url", "16500603");
			array.add(map11);

			HashMap map1 = new HashMap();
			map1.put("text", "奥巴马每周演讲");
			map1.put("image", R.drawable.aobamaa);
			map1.put("url", "22078486");
			array.add(map1);

			HashMap map2 = new HashMap();
			map2.put("text", "奥巴马演讲视频");
			map2.put("image", R.drawable.aobama);
			map2.put("url", "16133319");
			array.add(map2);
			
			HashMap map16 = new HashMap();
			map16.put("text", "英语演讲");
			map16.put("image", R.drawable.yanjiang);
			map16.put("url", "4331396");
			array.add(map16);

			HashMap map3 = new HashMap();
			map3.put("text", "新东方明星");
			map3.put("image", R.drawable.xindongfangzaixian);
			map3.put("url", "19277873");
			array.add(map3);

			HashMap map4 = new HashMap();
			map4.put("text", "新东方课堂");
			map4.put("image", R.drawable.xindongfang);
			map4.put("url", "1443385");
			array.add(map4);

			HashMap map5 = new HashMap();
			map5.put("text", "雅思微课堂");
			map5.put("image", R.drawable.yasi);
			map5.put("url", "21385886");
			array.add(map5);

			HashMap map6 = new HashMap();
			map6.put("text", "MarsTalk");
			map6.put("image", R.drawable.marstalk);
			map6.put("url", "23432032");
			array.add(map6);

			HashMap map7 = new HashMap();
			map7.put("text", "格林希尔外语");
			map7.put("image", R.drawable.greenhill);
			map7.put("url", "17142227");
			array.add(map7);

			HashMap map8 = new HashMap();
			map8.put("text", "新航道学院");
			map8.put("image", R.drawable.xinhangdao);
			map8.put("url", "5939676");
			array.add(map8);

			HashMap map9 = new HashMap();
			map9.put("text", "Bingo说英语");
			map9.put("image", R.drawable.bingo);
			map9.put("url", "17509017");
			array.add(map9);

			HashMap map10 = new HashMap();
			map10.put("text", "超级英语秀");
			map10.put("image", R.drawable.chaoji);
			map10.put("url", "18975989");
			array.add(map10);

			HashMap map12 = new HashMap();
			map12.put("text", "每日口语");
			map12.put("image", R.drawable.meiriyuyin);
			map12.put("url", "22553361");
			array.add(map12);

			HashMap map13 = new HashMap();
			map13.put("text", "疯狂英语");
			map13.put("image", R.drawable.yinstudy);
			map13.put("url", "17852128");
			array.add(map13);

			HashMap map14 = new HashMap();
			map14.put("text", "欧美电影主题曲");
			map14.put("image", R.drawable.kuakao);
			map14.put("url", "19131285");
			array.add(map14);

			HashMap map15 = new HashMap();
			map15.put("text", "许国璋英语");
			map15.put("image", R.drawable.xuekejiaoyu);
			map15.put("url", "19516327");
			array.add(map15);

			HashMap map17 = new HashMap();
			map17.put("text", "李阳口语");
			map17.put("image", R.drawable.liyang);
			map17.put("url", "1048569");
			array.add(map17);

			HashMap map18 = new HashMap();
			map18.put("text", "老外教你说口语");
			map18.put("image", R.drawable.shaonian);
			map18.put("url", "17849880");
			array.add(map18);

			HashMap map19 = new HashMap();
			map19.put("text", "口语发音练习");
			map19.put("image", R.drawable.kouyu);
			map19.put("url", "4504692");
			array.add(map19);

			HashMap map20 = new HashMap();
			map20.put("text", "影视预告");
			map20.put("image", R.drawable.xiongmao);
			map20.put("url", "17789502");
			array.add(map20);
		}
		// Twenty entries that the click handler also routes to VideoListActivitySingle, through a
		// branch with the same extras as "video".
		if (tag.equals("mv")) {

			HashMap maps = new HashMap();
			maps.put("text", "Eminem");
			maps.put("image", R.drawable.eminem);
			maps.put("url", "3360072");
			array.add(maps);

			HashMap maps2 = new HashMap();
			maps2.put("text", "Avril");
			maps2.put("image", R.drawable.avril);
			maps2.put("url", "4621276");
			array.add(maps2);

			// maps34 is added third, so it takes grid position 2 even though its variable suffix
			// is larger than those of the entries after it.
			HashMap maps34 = new HashMap();
			maps34.put("text", "TaylorSwift");
			maps34.put("image", R.drawable.taylorswift);
			maps34.put("url", "3819877");
			array.add(maps34);

			HashMap maps3 = new HashMap();
			maps3.put("text", "JustinBieber");
			maps3.put("image", R.drawable.justinbieber);
			maps3.put("url", "4379180");
			array.add(maps3);

			HashMap maps4 = new HashMap();
			maps4.put("text", "LadyGaga");
			maps4.put("image", R.drawable.ladygaga);
			maps4.put("url", "4397075");
			array.add(maps4);

			HashMap maps5 = new HashMap();
			maps5.put("text", "Beyonce");
			maps5.put("image", R.drawable.beyonce);
			maps5.put("url", "4255384");
			array.add(maps5);

			HashMap maps6 = new HashMap();
			maps6.put("text", "LinkPark");
			maps6.put("image", R.drawable.linkpark);
			maps6.put("url", "16659068");
			array.add(maps6);

			HashMap maps7 = new HashMap();
			maps7.put("text", "Coldplay");
			maps7.put("image", R.drawable.coldplay);
			maps7.put("url", "3589079");
			array.add(maps7);

			HashMap maps8 = new HashMap();
			maps8.put("text", "BritneySpears");
			maps8.put("image", R.drawable.britneyspears);
			maps8.put("url", "2649263");
			array.add(maps8);

			HashMap maps9 = new HashMap();
			maps9.put("text", "KatyPerry");
			maps9.put("image", R.drawable.katyperry);
			maps9.put("url", "2826461");
			array.add(maps9);

			HashMap maps10 = new HashMap();
			maps10.put("text", "MileyCyrus");
			maps10.put("image", R.drawable.mileycyrus);
			maps10.put("url", "19999999");
			array.add(maps10);

			HashMap maps11 = new HashMap();
			maps11.put("text", "Michanel Jackson");
			maps11.put("image", R.drawable.michaeljackson);
			maps11.put("url", "5269022");
			array.add(maps11);

			HashMap maps12 = new HashMap();
			maps12.put("text", "LilyAllen");
			maps12.put("image", R.drawable.lilyallen);
			maps12.put("url", "5279851");
			array.add(maps12);

			HashMap maps13 = new HashMap();
			maps13.put("text", "KellyClarkson");
			maps13.put("image", R.drawable.kellyclarkson);
			maps13.put("url", "4733755");
			array.add(maps13);

			HashMap maps14 = new HashMap();
			maps14.put("text", "DemiLovato");
			maps14.put("image", R.drawable.demilovato);
			maps14.put("url", "3771886");
			array.add(maps14);

			HashMap maps15 = new HashMap();
			maps15.put("text", "Adele");
			maps15.put("image", R.drawable.adele);
			maps15.put("url", "968318");
			array.add(maps15);

			HashMap maps16 = new HashMap();
			maps16.put("text", "SarahConner");
			maps16.put("image", R.drawable.sarahconnor);
			maps16.put("url", "1451377");
			array.add(maps16);

			HashMap maps17 = new HashMap();
			maps17.put("text", "Madonna");
			maps17.put("image", R.drawable.madonna);
			maps17.put("url", "3588883");
			array.add(maps17);

			HashMap maps18 = new HashMap();
			maps18.put("text", "Babyface");
			maps18.put("image", R.drawable.babyface);
			maps18.put("url", "1123825");
			array.add(maps18);

			HashMap maps19 = new HashMap();
			maps19.put("text", "MariahCarey");
			maps19.put("image", R.drawable.mariahcarey);
			maps19.put("url", "16650352");
			array.add(maps19);
		}
		// Entries here use alphanumeric "url" strings instead of digit strings, and the handler
		// sends them to VideoListActivityTv. Several entries share one drawable; for example, five
		// reuse R.drawable.walkingdead and four reuse R.drawable.baizi. So the image does not
		// identify an entry; only the "text" and "url" values tell them apart.
		if (tag.equals("movie")) {
			// map50 is added first, so it takes position 0 despite having the highest suffix. The
			// list ends with map42 as the last tile.
			HashMap map50 = new HashMap();
			map50.put("text", "哥谭市第一季热播中");
			map50.put("image", R.drawable.gotham);
			map50.put("url", "z262dc960951c11e38b3f");
			array.add(map50);

			HashMap map49 = new HashMap();
			map49.put("text", "跟踪者第一季热播中");
			map49.put("image", R.drawable.stalker);
			map49.put("url", "z1976d490f6bb11e3b2ad");
			array.add(map49);

			HashMap map48 = new HashMap();
			map48.put("text", "康斯坦丁第一季热播中");
			map48.put("image", R.drawable.constantine);
			map48.put("url", "z99fc3650f08011e38b3f");
			array.add(map48);

			HashMap map47 = new HashMap();
			map47.put("text", "吸血鬼日记第六季热播中");
			map47.put("image", R.drawable.vampire);
			map47.put("url", "z7fa7cb5a027f11e4a705");
			array.add(map47);

			HashMap map41 = new HashMap();
			map41.put("text", "破产姐妹第四季热播中");
			map41.put("image", R.drawable.sisters);
			map41.put("url", "z6daec74e027c11e4b8b7");
			array.add(map41);

			HashMap map33 = new HashMap();
			map33.put("text", "行尸走肉第五季热播中");
			map33.put("image", R.drawable.walkingdead);
			map33.put("url", "z32da878000ff11e48b3f");
			array.add(map33);

			HashMap map34 = new HashMap();
			map34.put("text", "地球百子第二季热播中");
			map34.put("image", R.drawable.baizi);
			map34.put("url", "zb7c03620028f11e48b3f");
			array.add(map34);

			HashMap map35 = new HashMap();
			map35.put("text", "绿箭侠第三季热播中");
			map35.put("image", R.drawable.lvjianxia);
			map35.put("url", "z8b3f1ba6028b11e4a705");
			array.add(map35);

			HashMap map36 = new HashMap();
			map36.put("text", "闪电侠第一季热播中");
			map36.put("image", R.drawable.flash);
			map36.put("url", "z51abd36ef21111e3b2ad");
			array.add(map36);

			HashMap map37 = new HashMap();
			map37.put("text", "神盾局特工第二季");
			map37.put("image", R.drawable.shenshell);
			map37.put("url", "z76a44798196011e48b3f");
			array.add(map37);

			HashMap map38 = new HashMap();
			map38.put("text", "神盾局特工第一季");
			map38.put("image", R.drawable.shenshell);
			map38.put("url", "zbb17711abb9811e296da");
			array.add(map38);

			HashMap map39 = new HashMap();
			map39.put("text", "黑名单第二季热播中");
			map39.put("image", R.drawable.blackname);
			map39.put("url", "zfe0d85601d1a11e4a705");
			array.add(map39);

			HashMap map40 = new HashMap();
			map40.put("text", "黑名单第一季");
			map40.put("image", R.drawable.blackname);
			map40.put("url", "z3b58c492bd0011e2b16f");
			array.add(map40);

			// This entry and the three after it share one image with an earlier entry in this
			// block, and they differ only in label and id.
			HashMap map = new HashMap();
			map.put("text", "行尸走肉第一季");
			map.put("image", R.drawable.walkingdead);
			map.put("url", "z5d3117f4af4311df97c0");
			array.add(map);

			HashMap map2 = new HashMap();
			map2.put("text", "行尸走肉第二季");
			map2.put("image", R.drawable.walkingdead);
			map2.put("url", "ze3901d2cdb5711e0a046");
			array.add(map2);

			HashMap map3 = new HashMap();
			map3.put("text", "行尸走肉第三季");
			map3.put("image", R.drawable.walkingdead);
			map3.put("url", "z061d6dc26f4b11e19194");
			array.add(map3);

			HashMap map4 = new HashMap();
			map4.put("text", "行尸走肉第四季");
			map4.put("image", R.drawable.walkingdead);
			map4.put("url", "z0182161cc08711e2b16f");
			array.add(map4);

			HashMap map5 = new HashMap();
			map5.put("text", "穹顶之下第一季");
			map5.put("image", R.drawable.dome);
			map5.put("url", "ze277322e9b4d11e2be40");
			array.add(map5);

			HashMap map6 = new HashMap();
			map6.put("text", "穹顶之下第二季");
			map6.put("image", R.drawable.dome);
			map6.put("url", "z6939e1f4c08611e38b3f");
			array.add(map6);

			HashMap map7 = new HashMap();
			map7.put("text", "性爱大师第一季");
			map7.put("image", R.drawable.sex);
			map7.put("url", "z5ddf9422d0e311e29498");
			array.add(map7);

			HashMap map8 = new HashMap();
			map8.put("text", "性爱大师第二季");
			map8.put("image", R.drawable.sex);
			map8.put("url", "z69da79f600fb11e48b3f");
			array.add(map8);

			HashMap map9 = new HashMap();
			map9.put("text", "福尔摩斯第一季");
			map9.put("image", R.drawable.sherlock);
			map9.put("url", "z45492f3aa83311df97c0");
			array.add(map9);

			HashMap map10 = new HashMap();
			map10.put("text", "福尔摩斯第二季");
			map10.put("image", R.drawable.sherlock);
			map10.put("url", "z9a0fd98ce42e11e0a046");
			array.add(map10);

			HashMap map11 = new HashMap();
			map11.put("text", "福尔摩斯第三季");
			map11.put("image", R.drawable.sherlock);
			map11.put("url", "zb0545f4e862e11e296ac");
			array.add(map11);

			HashMap map12 = new HashMap();
			map12.put("text", "吸血鬼日记第一季");
			map12.put("image", R.drawable.vampire);
			map12.put("url", "zff94a4f2bbb511de97c0");
			array.add(map12);

			HashMap map13 = new HashMap();
			map13.put("text", "吸血鬼日记第二季");
			map13.put("image", R.drawable.vampire);
			map13.put("url", "z4623a910cf8111df97c0");
			array.add(map13);

			HashMap map17 = new HashMap();
			map17.put("text", "吸血鬼日记第三季");
			map17.put("image", R.drawable.vampire);
			map17.put("url", "z65975c12df6911e0a046");
			array.add(map17);

			HashMap map18 = new HashMap();
			map18.put("text", "吸血鬼日记第四季");
			map18.put("image", R.drawable.vampire);
			map18.put("url", "z6788d932cc0411e1b2ac");
			array.add(map18);

			HashMap map19 = new HashMap();
			map19.put("text", "吸血鬼日记第五季");
			map19.put("image", R.drawable.vampire);
			map19.put("url", "z7ce57416bc7211e29498");
			array.add(map19);

			HashMap map14 = new HashMap();
			map14.put("text", "破产姐妹第一季");
			map14.put("image", R.drawable.sisters);
			map14.put("url", "z82e6d7acdb7211e0a046");
			array.add(map14);

			HashMap map15 = new HashMap();
			map15.put("text", "破产姐妹第二季");
			map15.put("image", R.drawable.sisters);
			map15.put("url", "z577b28a0ccb911e19013");
			array.add(map15);

			HashMap map16 = new HashMap();
			map16.put("text", "破产姐妹第三季");
			map16.put("image", R.drawable.sisters);
			map16.put("url", "ze312dc76b7c011e299f6");
			array.add(map16);

			HashMap map20 = new HashMap();
			map20.put("text", "迷失第一季");
			map20.put("image", R.drawable.lost);
			map20.put("url", "zcbfd9394962411de83b1");
			array.add(map20);

			HashMap map21 = new HashMap();
			map21.put("text", "迷失第二季");
			map21.put("image", R.drawable.lost);
			map21.put("url", "zcc178cb8962411de83b1");
			array.add(map21);

			HashMap map22 = new HashMap();
			map22.put("text", "迷失第三季");
			map22.put("image", R.drawable.lost);
			map22.put("url", "zcc179014962411de83b1");
			array.add(map22);

			HashMap map23 = new HashMap();
			map23.put("text", "迷失第四季");
			map23.put("image", R.drawable.lost);
			map23.put("url", "zcc171aee962411de83b1");
			array.add(map23);

			HashMap map24 = new HashMap();
			map24.put("text", "迷失第五季");
			map24.put("image", R.drawable.lost);
			map24.put("url", "zf73bf2a00c9711df97c0");
			array.add(map24);

			HashMap map25 = new HashMap();
			map25.put("text", "复仇第一季");
			map25.put("image", R.drawable.revenge);
			map25.put("url", "z8988ead0ce1311e0a046");
			array.add(map25);

			HashMap map26 = new HashMap();
			map26.put("text", "复仇第二季");
			map26.put("image", R.drawable.revenge);
			map26.put("url", "za8fa987aae1c11e1b16f");
			array.add(map26);

			HashMap map27 = new HashMap();
			map27.put("text", "复仇第三季");
			map27.put("image", R.drawable.revenge);
			map27.put("url", "z0ecb9e6ebc4111e2a19e");
			array.add(map27);

			HashMap map28 = new HashMap();
			map28.put("text", "绿箭侠第一季");
			map28.put("image", R.drawable.lvjianxia);
			map28.put("url", "za83f3346a61011e19013");
			array.add(map28);

			HashMap map29 = new HashMap();
			map29.put("text", "绿箭侠第二季");
			map29.put("image", R.drawable.lvjianxia);
			map29.put("url", "z8a2c390cbc6311e2b2ac");
			array.add(map29);

			HashMap map30 = new HashMap();
			map30.put("text", "地球百子第一季");
			map30.put("image", R.drawable.baizi);
			map30.put("url", "z21a62a56bed311e296da");
			array.add(map30);

			HashMap map31 = new HashMap();
			map31.put("text", "基本演绎法第一季");
			map31.put("image", R.drawable.baizi);
			map31.put("url", "zae8f9134a09611e19498");
			array.add(map31);

			HashMap map32 = new HashMap();
			map32.put("text", "基本演绎法第二季");
			map32.put("image", R.drawable.baizi);
			map32.put("url", "z20a394f4b7c111e296da");
			array.add(map32);

			HashMap map46 = new HashMap();
			map46.put("text", "绝命毒师第一季");
			map46.put("image", R.drawable.breaking);
			map46.put("url", "zcc172c64962411de83b1");
			array.add(map46);

			HashMap map45 = new HashMap();
			map45.put("text", "绝命毒师第二季");
			map45.put("image", R.drawable.breaking);
			map45.put("url", "zba00ae68cdc111de97c0");
			array.add(map45);

			HashMap map44 = new HashMap();
			map44.put("text", "绝命毒师第三季");
			map44.put("image", R.drawable.breaking);
			map44.put("url", "zc1b93c202cd411df97c0");
			array.add(map44);

			HashMap map43 = new HashMap();
			map43.put("text", "绝命毒师第四季");
			map43.put("image", R.drawable.breaking);
			map43.put("url", "z01d3a6b4e71a11e0a046");
			array.add(map43);

			HashMap map42 = new HashMap();
			map42.put("text", "绝命毒师第五季");
			map42.put("image", R.drawable.breaking);
			map42.put("url", "za58fcee0d17a11e19013");
			array.add(map42);

		}
		// The adapter is built from array, and the click handler indexes the same array field. If
		// entries are added, removed or reordered, both must see the change or taps will open the
		// wrong entry.
		mianadapter = new MainGridAdapter(mContext,array);

	}

	private void findViewById() {
		// The view with id R.id.zhibo in the inflated layout must be a GridView, or the cast
		// throws ClassCastException. If the id is absent, findViewById returns null and the
		// setAdapter call in the constructor fails.
		mGridMain = (GridView) mDiscuzThreadListView.findViewById(R.id.zhibo);

	}

	private void setListener() {
		// The listener is registered once. Each tap is handled on the UI thread and either shows a
		// toast or starts one activity.
		mGridMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// When UserData.hasInternet returns false, the user sees a short toast and no
				// screen opens; only the else branch builds an Intent.
				if(!UserData.hasInternet(mActivity))
				{
					Toast.makeText(mContext, "No wifi", Toast.LENGTH_SHORT).show();
				}
				else
				{
				// A fresh Intent on each tap keeps extras from an earlier tap out of this one,
				// even though the mIntent field is reused.
				mIntent = new Intent();
				// position is used directly as the index into array. This relies on the adapter
				// listing entries in array order. Every entry has both "text" and "url" set, so
				// the toString calls below do not hit null.
				HashMap obj = (HashMap) array.get(position);
				if (tag.equals("video")) {
					mIntent.setClass(mContext, VideoListActivitySingle.class);
					// With the "video" catalogue, tapping position 0 sends name "16500603"
					// together with that entry's label as title.
					mIntent.putExtra("name", obj.get("url").toString());
					mIntent.putExtra("title", obj.get("text").toString());
					mContext.startActivity(mIntent);
				}
				// Same extras and target as the "video" branch; only the catalogue behind the
				// position differs.
				if (tag.equals("mv")) {
					mIntent.setClass(mContext, VideoListActivitySingle.class);
					mIntent.putExtra("name", obj.get("url").toString());
					mIntent.putExtra("title", obj.get("text").toString());
					mContext.startActivity(mIntent);
				}
				if (tag.equals("movie")) {
					// The "movie" entries go to VideoListActivityTv instead, with the same "name"
					// and "title" keys. For example, position 0 sends name
					// "z262dc960951c11e38b3f".
					mIntent.setClass(mContext, VideoListActivityTv.class);
					mIntent.putExtra("name", obj.get("url").toString());
					mIntent.putExtra("title", obj.get("text").toString());
					mContext.startActivity(mIntent);
				}
				}
			}
		});

	}

	/**
	 * Returns the same inflated instance on every call. Because it was inflated without a parent,
	 * it can be attached to only one container at a time.
	 */
	public View getView() {
		return mDiscuzThreadListView;
	}

	/**
	 * 重置页码
	 */
	public void refresh() {
		// Only the page counter changes; the grid's entries and its adapter stay as they were.
		page = 1;
	}

	/**
	 * Returns fid as set by its field initializer, since no method in this class assigns it again.
	 */
	public String getFid() {
		return fid;
	}

	public void isInit() {
		if (mZiXunList.size() == 0)
			;
	}
}
