package app.navigation;

public class RouteNavigator
{
    public static void openMainActivity()
    {
        d.a.a.a.e.a_2.b().a("/app/main/mActivity").t();
    }
}
