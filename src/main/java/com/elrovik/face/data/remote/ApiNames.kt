package com.elrovik.face.data.remote

// The API names the clients are built under, each the interface that holds its endpoints.
typealias Graphics2Api = ImageEditApi
typealias GomoApi = GraphicsApi
typealias GraphicsQueueApi = TaskApi
typealias IntegratedApi = PublishApi
typealias XKeyApi = StsTokenApi
