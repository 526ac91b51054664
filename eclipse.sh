#!/usr/bin/env bash
# Builds SymRss, fetches and assembles the Eclipse 4.9 IDE (its bundles from Maven Central), installs the
# plug-in and starts the IDE on $DISPLAY: ./eclipse.sh [-pluginCustomization FILE]
# ./eclipse.sh test: the same with the test fragment, which runs the tests inside the workbench and exits
# (on an ASCII default charset, as a POSIX locale gives).
set -eu
cd "$(dirname "$0")"
t=$PWD/target e=$PWD/target/eclipse
mvn -B -q package
if [ ! -f $e/ok ]; then
	rm -rf $e; mkdir -p $e/plugins
	bundles=(org.eclipse.platform:org.eclipse.{compare.core:3.6.300,compare:3.7.300,core.commands:3.9.200,core.contenttype:3.7.100,core.databinding.observable:1.6.300,core.databinding.property:1.6.300,core.databinding:1.7.0,core.expressions:3.6.200,core.filebuffers:3.6.300,core.filesystem:1.7.200,core.jobs:3.10.100,core.net:1.3.300,core.resources:3.13.100,core.runtime:3.15.0,e4.core.commands:0.12.300,e4.core.contexts:1.7.100,e4.core.di.annotations:1.6.200,e4.core.di.extensions.supplier:0.15.200,e4.core.di.extensions:0.15.200,e4.core.di:1.7.100,e4.core.services:2.1.200,e4.emf.xpath:0.2.200,e4.ui.bindings:0.12.200,e4.ui.css.core:0.12.300,e4.ui.css.swt.theme:0.12.100,e4.ui.css.swt:0.13.200,e4.ui.di:1.2.300,e4.ui.model.workbench:2.1.100,e4.ui.services:1.3.200,e4.ui.widgets:1.2.200,e4.ui.workbench.addons.swt:1.3.200,e4.ui.workbench.renderers.swt:0.14.300,e4.ui.workbench.swt:0.14.300,e4.ui.workbench3:0.14.200,e4.ui.workbench:1.7.0,equinox.app:1.3.600,equinox.bidi:1.1.200,equinox.common:3.10.100,equinox.event:1.4.300,equinox.p2.core:2.5.100,equinox.p2.engine:2.6.100,equinox.p2.metadata.repository:1.3.100,equinox.p2.metadata:2.4.100,equinox.p2.repository:2.4.100,equinox.preferences:3.7.200,equinox.registry:3.8.100,equinox.security:1.2.500,help:3.8.200,jface.databinding:1.8.300,jface.text:3.14.0,jface:3.14.100,ltk.core.refactoring:3.9.100,ltk.ui.refactoring:3.9.200,osgi.services:3.7.100,osgi.util:3.5.100,osgi:3.13.100,swt.gtk.linux.x86_64:3.108.0,swt:3.108.0,team.core:3.8.300,team.ui:3.8.200,text:3.7.0,ui.browser:3.6.300,ui.editors:3.11.200,ui.forms:3.7.300,ui.ide.application:1.3.0,ui.ide:3.14.100,ui.navigator.resources:3.6.200,ui.navigator:3.7.200,ui.views.properties.tabbed:3.8.200,ui.views:3.9.200,ui.workbench.texteditor:3.11.100,ui.workbench:3.112.0,ui:3.110.0,urischeme:1.0.0}
		org.eclipse.emf:org.eclipse.emf.{common:2.15.0,ecore.change:2.13.0,ecore.xmi:2.15.0,ecore:2.15.0}
		org.apache.xmlgraphics:batik-{constants,css,i18n,util}:1.9.1 com.ibm.icu:icu4j:61.1 commons-jxpath:commons-jxpath:1.3
		jakarta.annotation:jakarta.annotation-api:1.3.5 jakarta.inject:jakarta.inject-api:1.0.5
		org.apache.felix:org.apache.felix.scr:2.1.10 org.tukaani:xz:1.8 xml-apis:xml-apis-ext:1.3.04 junit:junit:4.13.2 org.hamcrest:hamcrest-core:1.3)
	{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>host</groupId><artifactId>eclipse</artifactId><version>4.9</version><dependencies>'
		for b in "${bundles[@]}"; do IFS=: read g a v <<<"$b"
			echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
		done; echo '</dependencies></project>'; } >$e/pom.xml
	mvn -B -q -f $e/pom.xml dependency:copy-dependencies -DoutputDirectory=plugins
	cd $e/plugins
	wrap() { # a folder bundle around jars without usable OSGi headers: name version header jars...
		local n=$1 v=$2 h=$3; shift 3; mkdir -p $n/META-INF; mv "$@" $n
		{ echo "Manifest-Version: 1.0"; echo "Bundle-ManifestVersion: 2"; echo "Bundle-SymbolicName: $n"
			echo "Bundle-Version: $v"; echo "Bundle-ClassPath: $(IFS=,; echo "$*")"; [ -z "$h" ] || echo "$h"; echo "Export-Package: "
			for j; do jar tf $n/$j; done | grep 'class$' | sed 's,/[^/]*$,,' | sort -u | tr / . | sed "s/.*/  &;version=\"$v\"/;\$!s/\$/,/"
		} >$n/META-INF/MANIFEST.MF; }
	wrap com.ibm.icu 61.1.0 '' icu4j-61.1.jar
	wrap org.w3c.css.sac 1.3.0 '' xml-apis-ext-1.3.04.jar
	wrap org.apache.batik.css 1.9.1 'Require-Bundle: org.w3c.css.sac' batik-*.jar
	wrap org.apache.commons.jxpath 1.3.0 '' commons-jxpath-1.3.jar
	wrap org.junit 4.13.2 '' junit-4.13.2.jar hamcrest-core-1.3.jar # for the tests
	cd -; touch $e/ok
fi
r=$t/run; rm -rf $r; mkdir -p $r
jars=($e/plugins/* $t/plugin.sympathy.rss-1.0.0.jar)
[ "${1-}" != test ] || { jars+=($t/test-classes); o=-Dfile.encoding=US-ASCII; shift; }
for j in "${jars[@]}"; do case $j in
	*/org.eclipse.osgi-3*) continue;; *.equinox.common-*|*.felix.scr-*|*.equinox.event-*) s=@2:start;; *.core.runtime-*) s=@4:start;; *) s=;; esac
	echo "reference:file:$j$s"; done | paste -sd, | sed 's/^/osgi.bundles=/' >$r/config.ini
printf 'osgi.bundles.defaultStartLevel=4\neclipse.application=org.eclipse.ui.ide.workbench\n' >>$r/config.ini
exec java ${o-} -jar $e/plugins/org.eclipse.osgi-3.13.100.jar -configuration $r -data $r/workspace -consoleLog "$@"
