/*
 * Lets the user pick areas from a checkbox tree built from the asset file area.txt, and stores the
 * choice on leaving. Each line holds a code and a name; findParent puts a node under the deepest
 * node found whose code is a shorter prefix of its own, so a parent has to be read before its
 * children. The chosen codes are saved as one comma-joined string under "selectedCategory",
 * restored into the adapter on create, and saved again by both the on-screen and hardware back
 * keys, which set result code 98 before finishing.
 */
package com.torririo.news;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.zaltaren.android.base.BaseActivity;

import com.torririo.news.apapter.TreeAdapter;
import com.torririo.news.model.Node;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class TreeActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	private ListView code_list;
	private Button btn_Back;
	private TextView news_title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_tree);

		code_list = (ListView) findViewById(R.id.listview);
		code_list.setOnItemClickListener(this);

		Node root = buildAreaTree();
		TreeAdapter ta = new TreeAdapter(this, root);
		ta.setCheckBox(true);// 显示复选框
		ta.setExpandedCollapsedIcon(R.drawable.layout_button_down,
				R.drawable.layout_button_right);// 自定义更改图标
		ta.setExpandLevel(2);// 设置默认显示前几层
		code_list.setAdapter(ta);

		btn_Back = (Button) findViewById(R.id.btn_Back);
		btn_Back.setVisibility(View.VISIBLE);
		btn_Back.setOnClickListener(this);

		news_title = (TextView) findViewById(R.id.news_title);
		news_title.setText("地区列表");

		SharedPreferences sp = getSharedPreferences("djdt_Settings_v21",
				MODE_PRIVATE);
		String nodeIds = sp.getString("selectedCategory", "");
		if (!"".equals(nodeIds))
			ta.setSelectedNodes(root, nodeIds);
	}

	@Override
	public void onClick(
			View v) {
		switch (v.getId()) {
		case R.id.btn_Back:
			String res = getChoices2();
			SharedPreferences sp = getSharedPreferences("djdt_Settings_v21",
					MODE_PRIVATE);
			sp.edit().putString("selectedCategory", res).commit();
			this.setResult(98);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void BuildData(
			Void... params) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(
			AdapterView<?> parent,
			View view,
			int position,
			long id) {
		TreeAdapter ta = (TreeAdapter) parent.getAdapter();
		ta.ExpandOrCollapse(position);
	}

	private Node buildAreaTree() {
		Node root = new Node("云南省", "1");
		root.setIcon(R.drawable.tree_folder);
		try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(
				getResources().getAssets().open("area.txt")))) {
			String line = "";
			while ((line = bufReader.readLine()) != null) {
				// Lines with fewer than two space-separated fields are skipped; a read error is
				// printed and the tree built so far is returned.
				String[] s = line.split(" ");
				if (s.length > 1) {
					Node node = new Node(s[1], s[0]);
					findParent(root, node);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return root;
	}

	private void findParent(
			Node root,
			Node node) {
		boolean find = false;
		int thisIDLen = node.getValue().length();
		// The root's own value is never compared. Example: with child 5301 present, 530102 starts
		// with 5301, so the search goes into 5301 and, finding no matching child there, attaches
		// to it.
		for (Node n : root.getChildren()) {
			if (n.getValue().length() < thisIDLen
					&& node.getValue().substring(0, n.getValue().length())
							.equals(n.getValue())) {
				find = true;
				findParent(n, node);
			}
		}
		// No shorter prefix matched at this level, so the node becomes a direct child here; a code
		// with no ancestor in the file lands under the top node.
		if (!find) {
			root.add(node);
			node.setParent(root);
		}
	}

	private String getChoices() {
		List<Node> nodes = ((TreeAdapter) code_list.getAdapter())
				.getSeletedNodes();
		String msg = "";
		for (int i = 0; i < nodes.size(); i++) {
			Node n = nodes.get(i);
			if (n.isLeaf()) {
				if (!msg.equals("")) {
					msg += ",";
				}
				msg += n.getText() + "(" + n.getValue() + ")";
			}
		}

		return msg;
	}

	/**
	 * Joins the codes of every selected node, inner nodes as well as leaves, e.g. 5301,530102;
	 * getChoices instead keeps only leaves, as text(code).
	 */
	public String getChoices2() {
		List<Node> nods = ((TreeAdapter) code_list.getAdapter())
				.getSeletedNodes();
		String res = "";

		for (int i = 0; i < nods.size(); i++) {
			if (!res.equals("")) {
				res += ",";
			}
			res += nods.get(i).getValue();
		}

		return res;
	}

	@Override
	public boolean onKeyDown(
			int keyCode,
			KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String res = getChoices2();
			SharedPreferences sp = getSharedPreferences("djdt_Settings_v21",
					MODE_PRIVATE);
			sp.edit().putString("selectedCategory", res).commit();
			this.setResult(98);
			finish();
		}

		// Back is always consumed after saving; other keys go to the base handler.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void ShowData() {
	}
}
