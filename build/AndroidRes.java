/*
 * Turns a list of AAR files and an app manifest into what a Maven build needs before compiling
 * Android code: classes extracted into the output class folders, one linked resource APK, R.java
 * sources and a Robolectric properties file. main reads --key value pairs into opt and may write a
 * completed copy of the manifest. It then unpacks each AAR into its own folder under out/aar,
 * using stamp files so that unchanged AARs are not redone, and can rewrite support-library names
 * in their XML and class files through jetifierMap. Next it builds one aapt2 link command from
 * cached compiled library resources, freshly compiled app resources, assets, stable ids and an
 * optional stub framework package. The final ids in the link's R.txt are filtered through each
 * library's own R.txt to write one R class per library package. jetifierMap must be filled before
 * the unpack loop, since an empty map turns rewriting off.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Does for a Maven build what the Android Gradle plugin does before javac, with Debian's aapt2:
 * unpacks the AARs, puts their classes.jar (and libs/*.jar) classes into target/classes
 * (test-only AARs into target/test-classes), compiles and links all resources against
 * framework-res.apk into one resource APK, writes R.java for the app package and for every
 * library package (each with its own symbols, final ids from the link), and writes
 * com/android/tools/test_config.properties for Robolectric.
 *
 * Run with java 11+ as a source file: java AndroidRes.java --key value ...
 * Keys: out, manifest, res, assets, framework, aapt2, main-aars, test-aars (path lists), extra-packages (more
 * packages for the app's R), stable-ids-from (a Java R class whose id constants keep their values),
 * package (when the manifest has none), min-sdk and target-sdk (a <uses-sdk> when the manifest has none),
 * jetifier (jetifier-core jar: its type map rewrites android.support references in non-AndroidX AARs,
 * as Gradle's android.enableJetifier=true does), android-all (Robolectric's android-all jar: when given,
 * newer AARs link against framework-res.apk of API 29 too: a stub "android" package gives the public
 * resources that API 29 lacks (android:lStar, @android:color/system_*, ...) their real ids, and
 * <macro> resources, which this aapt2 doesn't know, are inlined).
 */
public class AndroidRes {
  /**
   * Option values keyed without the leading "--"; a key given twice keeps its last value.
   */
  static final Map<String, String> opt = new HashMap<>();
  /**
   * Maps slash-separated support-library names to their replacements; while it is empty, no AAR is
   * rewritten.
   */
  static final Map<String, String> jetifierMap = new HashMap<>();
  /**
   * Matches dotted or slashed names such as android.support.v4.app.Fragment or
   * android/arch/lifecycle/Lifecycle$Event; group 1 keeps the first separator so that a
   * replacement can be written back in the same form.
   */
  static final Pattern SUPPORT_NAME =
      Pattern.compile("android([/.])(support|arch)[/.][A-Za-z0-9_$]+(?:[/.][A-Za-z0-9_$]+)*");

  public static void main(String[] args) throws Exception {
    // Arguments are read in pairs, so "--out target" sets opt["out"] to "target"; an unpaired last
    // argument is ignored.
    for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
    Path out = Paths.get(opt.get("out")).toAbsolutePath();
    Path aarRoot = out.resolve("aar"), work = out.resolve("android"), gen = out.resolve("generated-sources/r");
    Path classes = out.resolve("classes"), testClasses = out.resolve("test-classes");
    Path manifest = Paths.get(opt.get("manifest")).toAbsolutePath();
    String aapt2 = opt.getOrDefault("aapt2", "aapt2");
    Files.createDirectories(work);
    String appPackage = packageOf(manifest);
    // The manifest is copied only when something has to be added; from here on manifest points at
    // the copy under work, and the link and the Robolectric properties use that copy.
    if (appPackage == null || opt.containsKey("min-sdk")) { // what Gradle takes from build.gradle: namespace, minSdk, targetSdk
      String text = new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8);
      // The assignment inside the replacement also sets appPackage from the package option, which
      // later names the stable ids and the properties.
      if (appPackage == null) text = text.replaceFirst("<manifest\\b", "<manifest package=\"" + (appPackage = opt.get("package")) + "\"");
      // The uses-sdk element goes right after the closing '>' of the manifest start tag, and only
      // when the text has none.
      if (opt.containsKey("min-sdk") && !text.contains("<uses-sdk")) text = text.replaceFirst("(<manifest\\b[^>]*>)",
          "$1\n    <uses-sdk android:minSdkVersion=\"" + opt.get("min-sdk") + "\" android:targetSdkVersion=\"" + opt.get("target-sdk") + "\"/>");
      Files.write(manifest = work.resolve("AndroidManifest.xml"), text.getBytes(StandardCharsets.UTF_8));
    }
    if (opt.containsKey("jetifier")) loadJetifierMap(Paths.get(opt.get("jetifier")));
    boolean compat = opt.get("android-all") != null && !opt.get("android-all").isEmpty();

    List<Path> mainAars = paths(opt.get("main-aars"));
    List<Path> allAars = new ArrayList<>(mainAars);
    // A path in both lists stays a main AAR, so its classes go to the classes folder and its
    // resources are linked.
    for (Path p : paths(opt.get("test-aars"))) if (!allAars.contains(p)) allAars.add(p);

    // 1. Unpack every AAR once; put its classes where javac, kotlinc and surefire look.
    Map<Path, Path> dirOf = new LinkedHashMap<>();
    for (Path aar : allAars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aarRoot.resolve(name);
      // Two AARs with the same file name from different folders get distinct folders:
      // core-1.9.0.aar unpacks into aar/core-1.9.0, a second one into core-1.9.0-2, a third into
      // core-1.9.0-3.
      for (int n = 2; dirOf.containsValue(dir); n++) dir = aarRoot.resolve(name + "-" + n);
      dirOf.put(aar, dir);
      Path stamp = dir.resolve(".unpacked");
      // An AAR whose path contains /androidx/ or /com/google/android/material/ is never rewritten.
      boolean jetify = !jetifierMap.isEmpty() && !aar.toString().contains("/androidx/")
          && !aar.toString().contains("/com/google/android/material/");
      // The stamp is written only after unpacking, jetifying and macro inlining finish, so an
      // interrupted run, or an AAR newer than its stamp, is unpacked again from scratch.
      if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        // Clearing the folder also drops its .classes stamp and res.flat.zip, so the new AAR's
        // classes are extracted again and its resources compiled again.
        deleteTree(dir);
        // With a null prefix the AAR is unpacked as it is: no META-INF filtering and no class
        // rewriting, and classes.jar stays a jar.
        unzip(aar, dir, null, null);
        if (jetify && Files.isDirectory(dir.resolve("res"))) try (Stream<Path> s = Files.walk(dir.resolve("res"))) {
          for (Path x : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
            // An empty own-set lets every mapped name in resource XML be rewritten, such as a view
            // class named in a layout.
            String text = new String(Files.readAllBytes(x), StandardCharsets.UTF_8), j = jetify(text, Set.of());
            if (!j.equals(text)) Files.write(x, j.getBytes(StandardCharsets.UTF_8));
          }
        }
        if (compat && Files.isDirectory(dir.resolve("res"))) inlineMacros(dir.resolve("res"));
        Files.write(stamp, new byte[0]);
      }
      Path target = mainAars.contains(aar) ? classes : testClasses;
      Path classStamp = dir.resolve(".classes");
      // The stamp holds the target folder, so classes are extracted again when an AAR moves
      // between the main and test lists.
      if (!Files.exists(classStamp) || !new String(Files.readAllBytes(classStamp), StandardCharsets.UTF_8).equals(target.toString())) {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          // classes.jar comes first, then the libs jars in name order; an entry with the same path
          // is overwritten, so the last jar wins.
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        // The unpack folder name prefixes the Kotlin module files, and the jar's own class names
        // go to jetifyClass so that classes the jar defines itself keep their support names.
        for (Path jar : jars) unzip(jar, target, dir.getFileName().toString(), jetify ? classesIn(jar) : null);
        Files.write(classStamp, target.toString().getBytes(StandardCharsets.UTF_8));
      }
    }

    // 2. Compile resources: each library's res/ once, the app's res/ every time.
    List<String> link = new ArrayList<>(Arrays.asList(aapt2, "link", "--auto-add-overlay",
        "-I", opt.get("framework"), "--manifest", manifest.toString(),
        "-o", work.resolve("resources.ap_").toString(), "--java", gen.toString(),
        "--output-text-symbols", work.resolve("R.txt").toString()));
    if (opt.containsKey("extra-packages")) { link.add("--extra-packages"); link.add(opt.get("extra-packages")); }
    if (opt.containsKey("stable-ids-from")) { // ids that a hand-written R class of the app fixes keep their values
      // Only decimal int constants match, and each becomes an id entry of the app package: "int
      // button = 2131230720;" gives "appPackage:id/button = 0x7f080000".
      Matcher ids = Pattern.compile("int (\\w+) = (\\d+);").matcher(new String(Files.readAllBytes(Paths.get(opt.get("stable-ids-from"))), StandardCharsets.UTF_8));
      StringBuilder stable = new StringBuilder();
      while (ids.find()) stable.append(String.format("%s:id/%s = 0x%08x%n", appPackage, ids.group(1), Long.parseLong(ids.group(2))));
      Files.write(work.resolve("stable-ids.txt"), stable.toString().getBytes(StandardCharsets.UTF_8));
      link.add("--stable-ids"); link.add(work.resolve("stable-ids.txt").toString());
    }
    if (compat) {
      Path stub = work.resolve("framework-extra.apk");
      if (!Files.exists(stub)) buildFrameworkStub(aapt2, Paths.get(opt.get("framework")), Paths.get(opt.get("android-all")), work);
      link.add("-I"); link.add(stub.toString());
    }
    // Flat files join the link in reverse main-aars order, then the app's: for a, b, c the link
    // gets -R c, -R b, -R a, app, so a overrides b and c, and the app overrides all.
    List<Path> libFlats = new ArrayList<>();
    for (Path aar : mainAars) {
      Path dir = dirOf.get(aar), res = dir.resolve("res"), flat = dir.resolve("res.flat.zip");
      if (!hasFiles(res)) continue;
      // Each library is compiled once; its res.flat.zip disappears only when the AAR is unpacked
      // again.
      if (!Files.exists(flat)) run(aapt2, "compile", "--dir", res.toString(), "-o", flat.toString());
      libFlats.add(flat);
    }
    // aapt2 overlays: the last one given wins, so dependencies first, the app last.
    for (int i = libFlats.size() - 1; i >= 0; i--) { link.add("-R"); link.add(libFlats.get(i).toString()); }
    Path appRes = Paths.get(opt.getOrDefault("res", "src/main/res")).toAbsolutePath();
    if (hasFiles(appRes)) {
      Path flat = work.resolve("app-res.flat.zip");
      Files.deleteIfExists(flat);
      run(aapt2, "compile", "--dir", appRes.toString(), "-o", flat.toString());
      link.add("-R"); link.add(flat.toString());
    }
    Path appAssets = Paths.get(opt.getOrDefault("assets", "src/main/assets")).toAbsolutePath();
    if (hasFiles(appAssets)) { link.add("-A"); link.add(appAssets.toString()); }
    for (Path aar : mainAars) {
      Path assets = dirOf.get(aar).resolve("assets");
      if (hasFiles(assets)) { link.add("-A"); link.add(assets.toString()); }
    }
    // Clearing the generated sources drops R classes of packages no longer linked, before aapt2
    // writes the app's R there.
    deleteTree(gen);
    run(link.toArray(new String[0]));

    // 3. R.java for each library package: its own symbols (from its R.txt), the app's final ids.
    Map<String, String> ids = new HashMap<>();
    // R.txt lines read like "int id button 0x7f080000" or "int[] styleable Foo { 0x7f010001,
    // 0x7f010002 }"; the split limit of four keeps an array value whole, so ids maps "id button"
    // to "int 0x7f080000".
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) ids.put(f[1] + " " + f[2], f[0] + " " + f[3]);
    }
    // Sorted maps put packages, types and names in a fixed order, so the generated sources come
    // out the same on every run.
    Map<String, Map<String, TreeMap<String, String>>> libR = new TreeMap<>();
    for (Path aar : mainAars) {
      Path dir = dirOf.get(aar), rtxt = dir.resolve("R.txt");
      String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
      // A library without a package, with the app's package, or without R.txt gets no separate R
      // class.
      if (pkg == null || pkg.equals(appPackage) || !Files.exists(rtxt)) continue;
      // Two AARs with the same package share one R class and merge their symbols.
      Map<String, TreeMap<String, String>> types = libR.computeIfAbsent(pkg, k -> new TreeMap<>());
      for (String line : Files.readAllLines(rtxt)) {
        String[] f = line.split(" ", 4);
        if (f.length < 3) continue;
        String v = ids.get(f[1] + " " + f[2]);
        // Symbols the link did not keep are left out, and every value is the final id from the
        // app's link, not the library's own.
        if (v != null) types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], v);
      }
    }
    for (Map.Entry<String, Map<String, TreeMap<String, String>>> e : libR.entrySet()) {
      if (e.getValue().isEmpty()) continue;
      StringBuilder sb = new StringBuilder("package ").append(e.getKey()).append(";\n\npublic final class R {\n");
      for (Map.Entry<String, TreeMap<String, String>> t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (Map.Entry<String, String> s : t.getValue().entrySet()) {
          String[] tv = s.getValue().split(" ", 2); // "int 0x7f..." or "int[] { ... }"
          sb.append("    public static final ").append(tv[0]).append(' ').append(s.getKey()).append(" = ")
              .append(tv[1]).append(";\n");
        }
        sb.append("  }\n");
      }
      Path file = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(file.getParent());
      Files.write(file, sb.append("}\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    // 4. What Robolectric 4.x reads in binary resources mode.
    Path config = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.write(config, ("android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
        + "android_custom_package=" + appPackage + "\n").getBytes(StandardCharsets.UTF_8));
    System.out.println("[AndroidRes] " + mainAars.size() + " AARs (+" + (allAars.size() - mainAars.size())
        + " test-only), " + libFlats.size() + " with resources, R for " + appPackage + " and "
        + libR.values().stream().filter(t -> !t.isEmpty()).count() + " library packages");
  }

  /**
   * Splits on the platform path separator, keeps only entries ending in .aar, makes them absolute
   * and drops duplicates in first-seen order; a null or blank list gives an empty list.
   */
  static List<Path> paths(String list) {
    if (list == null || list.trim().isEmpty()) return new ArrayList<>();
    return Arrays.stream(list.trim().split(java.io.File.pathSeparator))
        .filter(s -> s.endsWith(".aar")).map(s -> Paths.get(s).toAbsolutePath())
        .distinct().collect(Collectors.toList());
  }

  /**
   * Returns the first package="..." attribute anywhere in the file's text, or null when the file
   * is missing or has none.
   */
  static String packageOf(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(
        new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
    return m.find() ? m.group(1) : null;
  }

  /**
   * True only when a regular file exists somewhere below; a missing folder, or one holding only
   * empty subfolders, counts as empty.
   */
  static boolean hasFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return false;
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  /**
   * Unzips. For class jars (kotlinModulePrefix set): renames META-INF/x.kotlin_module so that the modules
   * of many jars don't clash in one folder, and, when jetifyOwn is set, jetifies the classes.
   */
  static void unzip(Path zip, Path to, String kotlinModulePrefix, Set<String> jetifyOwn) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        // Directory entries are skipped because parent folders are created for each file; names
        // containing ".." are not written.
        if (e.isDirectory() || n.contains("..")) continue;
        if (kotlinModulePrefix != null) {
          // Signature files, the jar manifest and module-info are dropped because many jars share
          // one class folder.
          if (n.equals("module-info.class") || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)")
              || n.equals("META-INF/MANIFEST.MF")) continue;
          // substring(9) cuts "META-INF/", so with prefix core-1.9.0 the file
          // META-INF/core.kotlin_module becomes META-INF/core-1.9.0_core.kotlin_module.
          if (n.matches("META-INF/[^/]*\\.kotlin_module")) n = "META-INF/" + kotlinModulePrefix + "_" + n.substring(9);
        }
        Path p = to.resolve(n);
        Files.createDirectories(p.getParent());
        // Files.write and REPLACE_EXISTING both overwrite, so a later entry with the same path
        // wins.
        if (jetifyOwn != null && n.endsWith(".class")) Files.write(p, jetifyClass(in.readAllBytes(), jetifyOwn));
        else Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** Replaces @macro/x by its value and drops the <macro> definitions (aapt2 of Android 10 has no macros). */
  static void inlineMacros(Path res) throws IOException {
    // The first pass over all XML files collects and removes every definition, so a use may name a
    // macro defined in any file under res; the second pass substitutes.
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    // Leading whitespace is removed along with the definition; only a definition whose value
    // contains no '<' matches.
    Pattern def = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    for (Path x : xmls) {
      String t = new String(Files.readAllBytes(x), StandardCharsets.UTF_8);
      if (!t.contains("<macro ")) continue;
      for (Matcher m = def.matcher(t); m.find(); ) macros.put(m.group(1), m.group(2).trim());
      Files.write(x, def.matcher(t).replaceAll("").getBytes(StandardCharsets.UTF_8));
    }
    if (macros.isEmpty()) return;
    Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path x : xmls) {
      String t = new String(Files.readAllBytes(x), StandardCharsets.UTF_8), u = t;
      // Up to five rounds resolve macros whose values name other macros: with A = @macro/B and B =
      // @string/x, @macro/A becomes @macro/B and then @string/x. Unknown names stay as they are.
      for (int round = 0; round < 5 && u.contains("@macro/"); round++) {
        Matcher m = use.matcher(u);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        u = m.appendTail(sb).toString();
      }
      if (!u.equals(t)) Files.write(x, u.getBytes(StandardCharsets.UTF_8));
    }
  }

  /**
   * Builds an "android" package holding the public resources of android-all's android.R that
   * framework-res.apk lacks, at their real ids, with placeholder values: aapt2 links against both,
   * and under Robolectric the real framework of the SDK in use answers for those ids.
   */
  static void buildFrameworkStub(String aapt2, Path framework, Path androidAll, Path work) throws Exception {
    // Public names from framework-res.apk as type/name, with dots turned into underscores to match
    // Java field names: attr/foo.bar becomes attr/foo_bar.
    Set<String> known = new HashSet<>();
    Process dump = new ProcessBuilder(aapt2, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
    Matcher m = Pattern.compile("resource 0x[0-9a-f]+ ([a-z]+/[^ ]+) PUBLIC").matcher(new String(dump.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) known.add(m.group(1).replace('.', '_'));
    dump.waitFor();
    Map<String, String> placeholder = Map.of("attr", "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>",
        "color", "<color name=\"%s\">#00000000</color>", "dimen", "<dimen name=\"%s\">0dp</dimen>",
        "bool", "<bool name=\"%s\">false</bool>", "integer", "<integer name=\"%s\">0</integer>",
        "string", "<string name=\"%s\"></string>", "id", "<item type=\"id\" name=\"%s\"/>",
        "drawable", "<drawable name=\"%s\">#00000000</drawable>");
    StringBuilder xml = new StringBuilder("<resources>\n");
    int n = 0;
    // With a null parent, the android.R classes come only from the android-all jar, and forName's
    // false argument skips their static initialisation.
    try (java.net.URLClassLoader loader = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      for (Map.Entry<String, String> type : placeholder.entrySet()) {
        java.lang.reflect.Field[] fields = Class.forName("android.R$" + type.getKey(), false, loader).getFields();
        Map<Integer, Integer> typeIds = new HashMap<>(); // finalized ids share one type id; staged ones (API 33+) don't
        // Counts fields per type byte, bits 16 to 23 of the id: 0x0101056f has type byte 0x01.
        for (java.lang.reflect.Field f : fields) if (f.getType() == int.class) typeIds.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        // The most common type byte wins; it is -1 when the class has no int fields, which then
        // matches no field.
        int typeId = typeIds.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(-1);
        for (java.lang.reflect.Field f : fields) {
          // Skips non-int fields, names that framework-res.apk already makes public, and ids
          // outside the chosen type byte.
          if (f.getType() != int.class || known.contains(type.getKey() + "/" + f.getName())
              || ((f.getInt(null) >> 16) & 0xff) != typeId) continue;
          // Each resource gets a placeholder value and a public entry that pins its id from
          // android.R.
          xml.append(String.format(type.getValue(), f.getName())).append(String.format(
              "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type.getKey(), f.getName(), f.getInt(null)));
          n++;
        }
      }
    }
    Path dir = work.resolve("framework-extra");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.write(dir.resolve("res/values/public.xml"), xml.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
    // The package is named android so that @android: references resolve into this APK too.
    Files.write(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n".getBytes(StandardCharsets.UTF_8));
    run(aapt2, "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.flat.zip").toString());
    // The stub is linked without an -I base; -x gives it the framework package id 0x01 that the
    // pinned ids carry.
    run(aapt2, "link", "-x", "--manifest", dir.resolve("AndroidManifest.xml").toString(),
        "-o", work.resolve("framework-extra.apk").toString(), dir.resolve("res.flat.zip").toString());
    System.out.println("[AndroidRes] framework-extra.apk: " + n + " resources newer than " + framework.getFileName());
  }

  static Set<String> classesIn(Path jar) throws IOException {
    Set<String> names = new HashSet<>();
    try (ZipFile z = new ZipFile(jar.toFile())) {
      z.stream().map(ZipEntry::getName).filter(n -> n.endsWith(".class"))
          .forEach(n -> names.add(n.substring(0, n.length() - 6)));
    }
    return names;
  }

  static void loadJetifierMap(Path jar) throws IOException {
    try (ZipFile z = new ZipFile(jar.toFile())) {
      String text = new String(z.getInputStream(z.getEntry("default.generated.config")).readAllBytes(),
          StandardCharsets.UTF_8);
      // Takes the text between "types": { and the next '}' as flat name pairs, whose
      // slash-separated keys are the form jetify looks up.
      int start = text.indexOf("\"types\": {");
      Matcher m = Pattern.compile("\"([^\"]+)\": \"([^\"]+)\"").matcher(text.substring(start, text.indexOf('}', start)));
      while (m.find()) jetifierMap.put(m.group(1), m.group(2));
    }
  }

  /** Maps android/support/X (or android.support.X) names, keeping any $Inner suffix. */
  static String jetify(String s, Set<String> own) {
    // In a descriptor such as (Landroid/support/v4/app/Fragment;)V the match starts after the L
    // and ends before the semicolon.
    Matcher m = SUPPORT_NAME.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      // For android.support.v4.app.Fragment$SavedState the lookup uses
      // android/support/v4/app/Fragment, and a mapping to androidx/fragment/app/Fragment gives
      // androidx.fragment.app.Fragment$SavedState, back in dotted form.
      String name = m.group(), sep = m.group(1), internal = name.replace('.', '/');
      int d = internal.indexOf('$');
      String outer = d < 0 ? internal : internal.substring(0, d), inner = d < 0 ? "" : internal.substring(d);
      // Classes of the jar being rewritten, and names with no mapping, are left unchanged.
      String to = own.contains(outer) ? null : jetifierMap.get(outer);
      String rep = to == null ? name : ".".equals(sep) ? (to + inner).replace('/', '.') : to + inner;
      m.appendReplacement(sb, Matcher.quoteReplacement(rep));
    }
    return m.appendTail(sb).toString();
  }

  /** Rewrites the UTF8 entries of a class file's constant pool; the rest is copied as it is. */
  static byte[] jetifyClass(byte[] b, Set<String> own) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bytes);
    // Copies the header: magic, minor and major version, and the pool count held in bytes 8 and 9.
    out.write(b, 0, 10);
    int count = ((b[8] & 0xff) << 8) | (b[9] & 0xff), p = 10;
    boolean changed = false;
    for (int i = 1; i < count; i++) {
      int tag = b[p] & 0xff;
      if (tag == 1) {
        int len = ((b[p + 1] & 0xff) << 8) | (b[p + 2] & 0xff);
        // ISO-8859-1 maps each byte to one char and back, so non-ASCII modified-UTF-8 bytes pass
        // through unchanged while ASCII names are rewritten.
        String s = new String(b, p + 3, len, StandardCharsets.ISO_8859_1), t = jetify(s, own);
        byte[] tb = t.getBytes(StandardCharsets.ISO_8859_1);
        // A new length is written for the rewritten bytes; pool entries are referenced by index,
        // so no other offset in the file changes.
        out.writeByte(1); out.writeShort(tb.length); out.write(tb);
        changed |= !t.equals(s);
        p += 3 + len;
      } else {
        // Sizes include the tag byte: 3 for class, string, method type, module and package; 4 for
        // method handle; 5 for four-byte and reference entries; 9 for long and double, which also
        // take two pool slots.
        int size = switch (tag) {
          case 7, 8, 16, 19, 20 -> 3;
          case 15 -> 4;
          case 3, 4, 9, 10, 11, 12, 17, 18 -> 5;
          case 5, 6 -> 9;
          default -> throw new IOException("bad constant pool tag " + tag);
        };
        out.write(b, p, size);
        p += size;
        if (tag == 5 || tag == 6) i++;
      }
    }
    if (!changed) return b;
    out.write(b, p, b.length - p);
    return bytes.toByteArray();
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse order puts each path after its children, since a child path compares greater than
      // its folder, so every folder is empty when it is deleted; a missing folder is left alone.
      for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) Files.delete(p);
    }
  }

  static void run(String... cmd) throws IOException, InterruptedException {
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("failed (" + p.exitValue() + "): " + String.join(" ", cmd));
  }
}
