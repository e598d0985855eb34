/*
 * Annotation processor that collects classes marked with @Router at build time and writes the
 * FRouter_routers class, whose loadInto fills a map from route path to RouterMeta. process hands
 * each round's annotated elements to processorRoute, which requires every element to be an
 * Activity, wraps it in a RouterMeta and files it by path into groupMap through categories and
 * routeVerify. generatedGroup then turns each groupMap entry into one atlas.put statement with
 * JavaPoet and writes the file through the Filer obtained in init. groupMap is an instance field,
 * so its entries persist across processing rounds.
 */
package ca.jalvabex.android.router_compiler.processor;

import ca.jalvabex.android.router_annotation.Router;
import ca.jalvabex.android.router_annotation.model.RouterMeta;
import ca.jalvabex.android.router_compiler.utils.Log;
import ca.jalvabex.android.router_compiler.utils.Utils;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

/**
 * Declares Router as the only annotation type this processor handles, at source level 8.
 */
@SupportedAnnotationTypes({"ca.jalvabex.android.router_annotation.Router"})
@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class RouterProcessor extends AbstractProcessor {
    //存放group
    private Map<String, List<RouterMeta>> groupMap = new HashMap<>();

    private Map<String, String> rootMap = new TreeMap<>();

    private Log log;

    private Elements elementUtils;
    private Types typeUtils;
    private Filer filerUtils;

    // The processing environment calls this once before any process call; the helpers stored here
    // are used later by processorRoute and generatedGroup.
    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        //log
        log = Log.newLog(processingEnv.getMessager());
        //上下文中获取Elements
        elementUtils = processingEnv.getElementUtils();
        //获取Types
        typeUtils = processingEnv.getTypeUtils();
        //获取Filer
        filerUtils = processingEnv.getFiler();
        log.i("init RouterProcessor success !");
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnvironment) {
        // An empty annotation set means no Router-annotated code in this round, so false is
        // returned and nothing is generated.
        if (!Utils.isEmpty(annotations)) {
            Set<? extends Element> elementsAnnotatedWith = roundEnvironment.getElementsAnnotatedWith(Router.class);
            if (!Utils.isEmpty(elementsAnnotatedWith)) {
                processorRoute(elementsAnnotatedWith);
            }
            // Returning true claims Router, so other processors are not asked to handle it.
            return true;
        }
        return false;
    }

    /**
     * 解析 路由注解
     */
    private void processorRoute(Set<? extends Element> elements) {
        //对应的类型
        TypeElement activityTypeElement = elementUtils.getTypeElement("android.app.Activity");
        //遍历集合
        for (Element element : elements) {
            //类名  ->  eg : GoodsSearchV2Activity
            TypeMirror typeMirror = element.asType();
            log.i("Router class:" + typeMirror.toString());
            //获得Router注解对象
            Router annotationRouter = element.getAnnotation(Router.class);

            RouterMeta routerMeta
                    ;
            // 只支持 Activity 类
            if (typeUtils.isSubtype(typeMirror, activityTypeElement.asType())) {
                // Reached only for Activity subtypes, which is what later lets generatedGroup cast
                // the element to TypeElement and emit it as a class literal.
                routerMeta = new RouterMeta(RouterMeta.Type.ACTIVITY, annotationRouter, element);
            } else {
                // Any non-Activity element aborts the whole run with this exception instead of
                // being skipped.
                throw new RuntimeException("Just support Activity or IService Route: " + element);
            }

            //将routerMeta 保存到groupMap 中
            categories(routerMeta);
        }
        //定义 实现 IRouterGroup类型
        TypeElement iRouteGroup = elementUtils.getTypeElement("ca.jalvabex.android.router.template.IRouterGroup");
        //生成类
        generatedGroup(iRouteGroup);
    }

    /**
     * 生成路由组--类文件
     */
    private void generatedGroup(TypeElement iRouteGroup) {
        //方法参数：Map<String, RouterMeta>
        //类型   Map
        TypeName methodParameter = ParameterizedTypeName.get(
                ClassName.get(Map.class),
                ClassName.get(String.class),
                ClassName.get(RouterMeta.class));

        //1、方法参数：Map<String, RouterMeta> atlas

        ParameterSpec atlas = ParameterSpec.builder(methodParameter, "atlas").build();
        //2、方法 ： public void loadInto(Map<String, RouterMeta> atlas) {
        //3// 最终方法的格式相当于
        //        @Override
        //        loadInto(Map<String, RouterMeta> atlas) {}
        MethodSpec.Builder loadIntoMethodOfGroupBuilder = MethodSpec.methodBuilder("loadInto")
                .addModifiers(Modifier.PUBLIC)
                .addAnnotation(Override.class)// 重写注解
                .addParameter(atlas);

        //4、方法内容： atlas.put(path, RouterMeta.build(type, XxxActivity.class, new String[]{path}));

        // 获得所有的path  并且遍历
        for (Map.Entry<String, List<RouterMeta>> groupEntry : groupMap.entrySet()) {
            // Each key is one path, so a class whose Router lists several paths appears under each
            // of them and gets a separate atlas.put. Because groupMap is a HashMap, the emitted
            // statements do not follow source order.
            String group = groupEntry.getKey();
            //遍历该path下的每个RouterMeta
            for (RouterMeta routeMeta : groupEntry.getValue()) {
                // $S writes a quoted string, $T an imported type name and $L the enum constant as
                // is, so the key app/skip/wallet with WalletRechargeActivity becomes
                // atlas.put("app/skip/wallet",RouterMeta.build(RouterMeta.Type.ACTIVITY,WalletRechargeActivity.class,new
                // String[]{"app/skip/wallet"})). The array holds only this key, not every path of
                // the meta.
                loadIntoMethodOfGroupBuilder
                        .addStatement("atlas.put($S,$T.build($T.$L,$T.class,new String[]{$S}))",
                                //1、 path路由地址
                                group,
                                //2、RouterMeta对象，描述当前路由地址的目标组件
                                ClassName.get(RouterMeta.class),
                                //3、Type 路由地址类型 (目标组件的类型)
                                ClassName.get(RouterMeta.Type.class),
                                routeMeta.getType(),//目标组件的类型
                                //4、目标组件的Class对象
                                ClassName.get((TypeElement) routeMeta.getElement()),
                                //5、path路由地址
                                group
                        );
            }
        }

        /// 最终生成的类文件名
        String finalClassName = "FRouter_routers";

        //final 生成的类文件  -->  FRouter_routers
        JavaFile finalJavaFile = JavaFile.builder(
                // 包名
                "ca.jalvabex.android.router.routers",
                // 类构建完成
                TypeSpec.classBuilder(finalClassName)
                        //实现IRouterGroup
                        .addSuperinterface(ClassName.get(iRouteGroup))
                        .addModifiers(Modifier.PUBLIC)
                        //添加方法  public void loadInto(Map<String, RouterMeta> atlas) {
                        .addMethod(loadIntoMethodOfGroupBuilder.build())
                        .build()
        ).build();

        // 生成类文件：FRouter_routers
        try {
            // An IOException from the Filer is printed and swallowed, so processing continues
            // without the generated class being written.
            finalJavaFile.writeTo(filerUtils);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //按path把routerMeta 存入groupMap
    private void categories(RouterMeta routerMeta) {
        //校验path
        boolean isOk = routeVerify(routerMeta);
        if (isOk) {
            log.i(" path=" + routerMeta.getPath());
            // One single-element list is shared by all of this meta's paths: with paths {a, b},
            // groupMap gets a -> [meta] and b -> [meta].
            List<RouterMeta> routeMetas = new ArrayList<>();
            routeMetas.add(routerMeta);

            for (String path : routerMeta.getPath()) {
                log.i(" path=" + path);
                // put replaces any list already stored under the same path, so when two classes
                // declare one path, only the one processed later is kept.
                groupMap.put(path, routeMetas);
            }
        } else {
            // An empty path array lands here; the element is logged and left out of the generated
            // table.
            log.i("路由path未设置");
        }
    }


    /**
     * 校验@Router注解参数的合法性
     *
     * @param routeMeta 路由信息实体类
     * @return true: 校验成功
     */
    private boolean routeVerify(RouterMeta routeMeta) {
        log.i("routeMeta info" + routeMeta.getPath().length);
        // Only the count of paths is checked; the path strings themselves, including whether they
        // start with a slash, are not examined.
        return routeMeta.getPath().length > 0;
    }
}
