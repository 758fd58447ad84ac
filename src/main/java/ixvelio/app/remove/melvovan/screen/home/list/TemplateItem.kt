package ixvelio.app.remove.melvovan.screen.home.list

import ixvelio.app.remove.melvovan.data.template.Template

/** A template as a list shows it. */
class TemplateItem(@JvmField val template: Template)
