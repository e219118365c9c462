package com.velnerio.prod.ui.component.register
