/*
 * Maps layout names to integer codes and offers a lazily created shared instance.
 */
package ads.core;

public class AdLayoutHelper {

    public static AdLayoutHelper instance;

    public static synchronized AdLayoutHelper getInstance(){
        if(instance==null){
            instance=new AdLayoutHelper();
        }
        return instance;
    }

    /**
     * Returns 1 to 4 for known names, accepting both rotator spellings; null or unknown names give
     * 0.
     */
    public static int layoutTypeOf(String layout){
        if("single".equals(layout)){
            return 1;
        }else if("carousel".equals(layout)){
            return 2;
        }else if("rotator".equals(layout) || "rotater".equals(layout)){
            return 3;
        }else if("fullpage".equals(layout)){
            return 4;
        }else {
            return 0;
        }
    }

}
