// Example start: does the SDK core's part of loading the license module.
import com.taptap.sdk.initializer.api.Initializers
import com.taptap.sdk.initializer.api.ModuleInitializer
import com.taptap.sdk.kit.internal.service.CoreService
import com.taptap.sdk.kit.internal.service.StdoutCoreService
import com.taptap.sdk.license.api.LicenseService
import com.taptap.sdk.license.di.LicenseModuleFactory
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin is started as the global context, and the returned Koin is used directly to resolve the
 * module's members.
 */
fun main() {
    val koin = startKoin {
        // CoreService is registered beside the license module so that the openlog reports made by
        // the license code print to standard output.
        modules(module { single<CoreService> { StdoutCoreService() } }, LicenseModuleFactory().create())
    }.koin
    koin.get<ModuleInitializer>(named(Initializers.LICENSE)).init()
    println(koin.get<LicenseService>())
}
