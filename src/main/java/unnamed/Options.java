/*
 * Public, mutable edit-window settings: a size, a column count and a set of boolean switches. The
 * no-argument constructor keeps the defaults. The boolean constructor records the flag and
 * switches to LARGE_SIZE when it is true. The copy constructor copies every field.
 */
package unnamed;

import java.awt.Dimension;

/**
 * 編集ウィンドウの表示、及び編集に関する設定
 */
public class Options {
	
	/**
	 * 編集ウィンドウの寸法
	 */
	public Dimension size = Options.SMALL_SIZE;
	
	/**
	 * 比較的狭い編集ウィンドウ
	 */
	public final static Dimension SMALL_SIZE  = new Dimension(350, 30);
	
	/**
	 * 比較的広い編集ウィンドウ
	 */
	public final static Dimension LARGE_SIZE  = new Dimension(486, 30);
	
	/**
	 * 幅が狭い編集ウィンドウ
	 */
	public final static Dimension NARROW_SIZE = new Dimension(200, 30);
	
	/**
	 * boolean を取るコンストラクタで true のとき広い寸法を用いる
	 */
	public boolean compact = false;
	
	/**
	 * 編集ウィンドウ内の表示列数
	 */
	public int columns = 2;

	/**
	 * 編集ウィンドウを可視化するか
	 */
	public boolean visible = true;

	/**
	 * 編集ウィンドウを操作可能にするか
	 */
	public boolean enabled = true;

	/**
	 * ユーザによる編集の有効無効
	 */
	public boolean editable = true;
	
	/**
	 * 編集ウィンドウを隠蔽するか
	 */
	public boolean hidden = false;
	
	/**
	 * 編集ウィンドウを固定するか
	 */
	public boolean locked = false;
	
	/**
	 * ソートの有効無効
	 */
	public boolean sortable = true;
	
	/**
	 * サイズ変更の有効無効
	 */
	public boolean resizable = true;
	
	/**
	 * 移動の有効無効
	 */
	public boolean movable = true;
	
	/**
	 * タイトルを返します。
	 * サブクラスでオーバーライドできます。
	 */
	public String getTitle() {
		// Default title; subclasses may return their own.
		return "Unknown";
	}
	
	public Options() {
	}
	
	public Options( boolean usePlane) {
		this.compact = usePlane;
		if ( usePlane) {
			this.size = Options.LARGE_SIZE;
		}
	}

	public Options( Options options) {
		// Copies the reference, so both objects share one Dimension, which by default is one of
		// the shared constants.
		this.size = options.size;
		this.compact = options.compact;
		this.columns = options.columns;
		this.visible = options.visible;
		this.enabled = options.enabled;
		this.editable = options.editable;
		this.hidden = options.hidden;
		this.locked = options.locked;
		this.sortable = options.sortable;
		this.resizable = options.resizable;
		this.movable = options.movable;
	}
}
