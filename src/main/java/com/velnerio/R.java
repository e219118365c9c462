package com.velnerio;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}
  }

  public static final class animator {
    private animator() {}
  }

  public static final class array {
    private array() {}
  }

  public static final class attr {
    private attr() {}
  }

  public static final class bool {
    private bool() {}
  }

  public static final class color {
    private color() {}
  }

  public static final class dimen {
    private dimen() {}
  }

  public static final class drawable {
    private drawable() {}
  }

  public static final class font {
    private font() {}
  }

  public static final class id {
    private id() {}

    public static final int btnCancel = 2131361908;

    public static final int btnConfirm = 2131361936;

    public static final int btnDone = 2131362007;

    public static final int edit = 2131362002;

    public static final int container = 2131362018;

    public static final int etSummary = 2131362029;

    public static final int ivBack = 2131362030;

    public static final int layoutTitle = 2131362554;

    public static final int recyclerView = 2131362555;

    public static final int skip = 2131362720;

    public static final int tabLayout = 2131362724;

    public static final int titleText = 2131362727;

    public static final int viewPager = 2131362729;

    public static final int tvTitle = 2131362733;
  }

  public static final class integer {
    private integer() {}
  }

  public static final class interpolator {
    private interpolator() {}
  }

  public static final class layout {
    private layout() {}
  }

  public static final class menu {
    private menu() {}
  }

  public static final class mipmap {
    private mipmap() {}
  }

  public static final class plurals {
    private plurals() {}
  }

  public static final class raw {
    private raw() {}
  }

  public static final class string {
    private string() {}
  }

  public static final class style {
    private style() {}
  }

  public static final class styleable {
    private styleable() {}
  }

  public static final class xml {
    private xml() {}
  }
}
