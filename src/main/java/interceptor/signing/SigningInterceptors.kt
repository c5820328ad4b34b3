package interceptor.signing

import com.elrovik.face.data.mode.param.Device
import com.elrovik.face.data.mode.param.DeviceGraphics2
import com.elrovik.face.data.mode.param.DeviceIntegrated
import com.elrovik.face.data.mode.param.GoCloudDevice

/** Graphics and queue requests: the DES-encrypted graphics device. */
class DesSigningInterceptor : DeviceHeaderInterceptor({ DeviceGraphics2.encodeGraphics() })

/** Cross-dress requests: the DES-encrypted device. */
class DeviceSigningInterceptor : DeviceHeaderInterceptor({ Device.encodeDevice() })

/** Content audit requests: the Base64 GoCloud device. */
class GoCloudSigningInterceptor : DeviceHeaderInterceptor({ GoCloudDevice.toEncodedJson() })

/** Feed, like and download requests: the Base64 integrated device. */
class IntegratedSigningInterceptor : DeviceHeaderInterceptor({ DeviceIntegrated.toEncodedJson() })
