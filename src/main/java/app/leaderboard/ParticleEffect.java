/*
 * Simulates and draws a pooled, tree-shaped particle emitter driven by a LayoutState template, in
 * 14-bit fixed point where 0x4000 stands for 1.0. An effect with children passes update, render,
 * restartSegment, setPosition and setFlag on to them and keeps no particles of its own. An effect
 * without children emits particles, moves them in fixed 1/60-second steps, walks them through
 * their constraint stages and owns the effects those stages spawn. update returns true once
 * nothing is left, so the parent can move the effect to the pool. Effects and particles are taken
 * from and returned to free lists on the global effect manager.
 */
package app.leaderboard;

import app.encoder.UndoStack;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import particles.DimensionCell;
import particles.ParticleSystem;

/**
 * Each effect is a node in singly linked lists through next: a parent's child list, a parent's
 * spawned list, or the manager's effect pool. Holding children and holding particles exclude each
 * other: update, render and restartSegment check firstChild first and skip their own particle work
 * when it is set.
 */
public final class ParticleEffect
{
	// следующий элемент в списке
	public ParticleEffect next;
	// матрица трансформации, общая для всех партиклов этого эффекта
	public int[] matrix;
	// шаблон эффекта
	public LayoutState template;
	// передается при создании эффектов, порождённых частицами
	public int layer;
	// индекс текущего сегмента
	public int segmentIndex;
	// время с начала сегмента, в шагах (для интерполяции)
	public int segmentTime;
	// остаток времени, не вошедший в целый шаг
	public int elapsedTime;
	// время до следующего выброса
	public int emitCountdown;
	// дробная часть количества частиц при выбросе
	public int emitRemainder;
	// сегмент не переключается
	public boolean sustained;
	// выброс завершен
	public boolean exhausted;
	// эффект тонирован
	public boolean tinted;
	// тонирование (запоминаем, чтобы порождённым эффектам передать)
	public int tintRed;
	public int tintGreen;
	public int tintBlue;
	// флаги; пока не ноль, новые частицы не выбрасываются
	public int flags;
	// состояние генератора псевдо-случайных чисел
	public long randomState;
	public int depth;
	// активные частицы эффекта
	public Particle firstParticle;
	// вложенные эффекты
	public ParticleEffect firstChild;
	// эффекты, порождённые частицами
	public ParticleEffect spawnedEffects;
	
	// возврат эффекта и всего, что в нем есть, в пулы
	public final void recycle ( )
	{
		// частицы возвращаются в пул частиц
		Particle aParticle;
		// Particles go onto the manager's particle free list in extra, head first. Children and
		// spawned effects are then freed recursively. This effect is pushed last, after its lists
		// are empty, so the whole subtree ends up in the pools.
		while ( firstParticle != null )
		{
			aParticle = firstParticle;
			firstParticle = firstParticle.next;
			aParticle.next = ( Particle )GS60_Android_Main.gameState.effectManager.extra;
			GS60_Android_Main.gameState.effectManager.extra = aParticle;
		}
		// освобождаем вложенные и порождённые эффекты
		ParticleEffect anEffect;
		while ( firstChild != null )
		{
			anEffect = firstChild;
			firstChild = firstChild.next;
			anEffect.recycle ( );
		}
		while ( spawnedEffects != null )
		{
			anEffect = spawnedEffects;
			spawnedEffects = spawnedEffects.next;
			anEffect.recycle ( );
		}
		// next is overwritten only here. The loops above read each node's next before recycling
		// it, because recycle reuses next as the pool link.
		next = ( ParticleEffect )GS60_Android_Main.gameState.effectManager.pool;
	    GS60_Android_Main.gameState.effectManager.pool = this;
	}
	
	// перезапуск сегмента
	public final void restartSegment ( )
	{
		// A container has no emission state of its own and restarts every child. Only a leaf
		// resets the burst timer for its current segment.
		ParticleEffect aChild = firstChild;
		if ( aChild != null )
		{
			while ( aChild != null )
			{
				// рекурсивно для всех
				aChild.restartSegment ( );
				aChild = aChild.next;
			}
		}
		else
		{
			// segmentIndex selects the cell whose burst settings apply to this restart.
			DimensionCell aCell = template.cells [ segmentIndex ];
			// The countdown starts at burstDurationMin+1 because update decrements it before
			// checking. The remainder is then set to 0x3FFF, one short of a whole particle, so any
			// positive rate emits on the first step.
			emitCountdown = aCell.burstDurationMin + 1;
			// начальный остаток выброса
			emitRemainder = 16383;
			// A variance of 0 or 1 adds nothing, since any value mod 1 is 0, so the generator is
			// not advanced. Example: burstDurationMin 10 and burstDurationInc 5 give a countdown
			// from 11 to 15.
			int aVariance = aCell.burstDurationInc;
			if ( aVariance > 1 )
			{
				long aSeed ;
				// This is an xorshift64* step: three shift-xors of randomState, then a product
				// with the fixed multiplier. The low 32 bits of that product, with the sign bit
				// cleared, are taken mod the range. The same pattern recurs below for every draw,
				// so each draw changes all later values of this effect.
				randomState ^= randomState >> 0x0C;
				randomState ^= randomState << 0x19;
				randomState ^= randomState >> 0x1B;
				aSeed = randomState;
				emitCountdown += (( int )( aSeed * 2685821657736338717L ) & 0x7FFFFFFF ) % aVariance;
			}
		}
	}
	
	// обновление
	public final boolean update ( int theDtime )
	{
		// Returns true when the effect is finished and may be pooled. A container only updates its
		// children. A leaf updates its spawned effects and then simulates its own particles.
		ParticleEffect aLastChild;
		ParticleEffect anEffect;
		ParticleEffect aChild = firstChild;
		if ( aChild != null )
		{
			aLastChild = null;
			anEffect = aChild;
			while ( anEffect != null )
			{
				// The successor is read before update because a finished child has its next
				// overwritten by the pool push below.
				aChild = aChild.next;
				boolean aFinished = anEffect.update ( theDtime );
				if ( aFinished )
				{
					// A finished child is unlinked and pushed onto the pool without recycle. That
					// is enough because a finished leaf has no particles or spawned effects, and a
					// finished container has no children.
					if ( firstChild == anEffect )
					{
						firstChild = anEffect.next;
					}
					else
					{
						aLastChild.next = anEffect.next;
					}
					anEffect.next = ( ParticleEffect )GS60_Android_Main.gameState.effectManager.pool;
					GS60_Android_Main.gameState.effectManager.pool = anEffect;
				}
				else
				{
					// aLastChild moves only onto survivors, so it is always the node before the
					// next possible removal.
					aLastChild = anEffect;
				}
				anEffect = aChild;
			}
			// A container finishes once every child has finished. For a container, the leaf exit
			// test at the end is never reached.
			if ( firstChild == null )
			{
				return true;
			}
		}
		else
		{
			// Spawned effects advance by the same dt before this effect's own steps. Effects
			// spawned during those steps are pushed onto the head of the list and first run on the
			// next call.
			aChild = spawnedEffects;
			if ( aChild != null )
			{
				aLastChild = null;
				anEffect = aChild;
				while ( anEffect != null )
				{
					aChild = aChild.next;
					boolean aFinished = anEffect.update ( theDtime );
					if ( aFinished )
					{
						if ( spawnedEffects == anEffect )
						{
							spawnedEffects = anEffect.next;
						}
						else
						{
							aLastChild.next = anEffect.next;
						}
						anEffect.next = ( ParticleEffect )GS60_Android_Main.gameState.effectManager.pool;
						GS60_Android_Main.gameState.effectManager.pool = anEffect;
					}
					else
					{
						aLastChild = anEffect;
					}
					anEffect = aChild;
				}
			}
			// шаги по 1/60 секунды
			int aTime = theDtime + elapsedTime;
			// Example: dt 40 with nothing carried gives 2400 / 1000 = 2 steps. elapsedTime takes
			// subtractScaled's result and is added back on the next call.
			int aSteps = aTime * 60 / 1000;
			elapsedTime = MathHelpers.subtractScaled ( aSteps, 1000, 60, aTime );
			for ( int aStep = 0; aStep < aSteps; ++aStep )
			{				
				Particle aParticle = firstParticle;
				// предыдущая частица в списке, для удаления
				Particle aLastParticle = null;
				while ( aParticle != null )
				{
					Particle aNextParticle = aParticle.next;
					// Velocity is added once per step, in the same 14-bit units as position.
					aParticle.x += aParticle.vx;
					aParticle.y += aParticle.vy;
					aParticle.z += aParticle.vz;
					
					// spacing is the number of animation frames and alpha the number of steps per
					// frame. With spacing 0 the frame is never changed.
					int aFrameRate = template.spacing;
					// смена кадра анимации, если надо
					if ( aFrameRate > 0 )
					{
						aParticle.frameCountdown--;
						if ( aParticle.frameCountdown < 0 )
						{
							// кадр готов
							aParticle.frameCountdown = template.alpha - 1;
							// Flag 1 plays the frames backwards, wrapping from 0 to the last
							// frame; otherwise they wrap from the last frame to 0. Example: with
							// spacing 4, going backwards from frame 0 gives frame 3.
							if ( ( aParticle.flags & 1 ) != 0 )
							{
								aParticle.frame--;
								if ( aParticle.frame < 0 )
								{
									aParticle.frame = aFrameRate - 1;
								}
							}
							else
							{
								aParticle.frame++;
								if ( aParticle.frame >= aFrameRate )
								{
									aParticle.frame = 0;
								}
							}
						}
					}
					// Flag 2 reverses the spin. The spin per step grows linearly with stage age,
					// (acceleration * age + drag) / 32, in angle units where 0x4000 is one turn.
					if (( aParticle.flags & 2 ) != 0 )
					{
						aParticle.angle -= ( template.constraints [ aParticle.typeIndex ].acceleration * aParticle.age + template.constraints [ aParticle.typeIndex ].drag ) / 0x20;
					}
					else
					{
						aParticle.angle += ( template.constraints [ aParticle.typeIndex ].acceleration * aParticle.age + template.constraints [ aParticle.typeIndex ].drag ) / 0x20;
					}
					// цикл аттрибутов
					for ( int anIndex = 0; anIndex < template.attributeCount; ++anIndex )
					{
						UndoStack anAttribute = template.attributes [ anIndex ];
						// Strength is count times the attribute value, as a 14-bit product.
						// Position 0 adds it to vy each step. Position 1 scales all three
						// velocities by (0x4000 - value) / 0x4000, so a value of 0x400 keeps 15/16
						// of the speed per step. Any other position does nothing.
						int aValue = ( int ) ((( long )anAttribute.count * template.attributeValues [ anIndex ] ) >> 14 );
						switch ( anAttribute.position )
						{
							case 0:
							{
								aParticle.vy += aValue;
								break;
							}
							case 1:
							{
								long aDamping = 0x4000 - aValue;
								aParticle.vx = ( int ) ( aParticle.vx * aDamping >> 14 );
								aParticle.vy = ( int ) ( aParticle.vy * aDamping >> 14 );
								aParticle.vz = ( int ) ( aParticle.vz * aDamping >> 14 );
							}
						}
					}
					// Because of the post-increment, a stage with lifetime L lasts L+1 steps: the
					// test sees ages 0 through L. Example: a stage with lifetime 3 is left on its
					// fourth step.
					if ( aParticle.age++ >= template.constraints [ aParticle.typeIndex ].lifetime )
					{
						// возраст подиндекса
						aParticle.age = 0;
						boolean aRemoved = false;
						// Walks forward through the stages. Each stage entered may spawn its child
						// effect, and stages with zero lifetime are entered and left in the same
						// step.
						while ( true )
						{
							// индекс подчастицы
							aParticle.typeIndex++;
							// кончились
							if ( aParticle.typeIndex >= template.constraintCount )
							{
								// возвращаем частицу в пул
								if ( firstParticle == aParticle )
								{
									firstParticle = aParticle.next;
								}
								else
								{
									// aLastParticle is the last surviving particle before this
									// one, so it is non-null whenever this particle is not the
									// head.
									aLastParticle.next = aParticle.next;
								}
								aParticle.next = ( Particle )GS60_Android_Main.gameState.effectManager.extra;
								GS60_Android_Main.gameState.effectManager.extra = aParticle;
								aRemoved = true;
								break;
							}
							else
							{
								Constraints2 aCurrentParticle = template.constraints [ aParticle.typeIndex ];
								LayoutState aChildTemplate = aCurrentParticle.childTemplate;
								// эффект, порождаемый частицей в точке, где она находится
								if (aChildTemplate != null)
								{
									// acquire may return null. In that case no effect is spawned,
									// but the particle still changes stage.
									ParticleEffect aNewChild = GS60_Android_Main.gameState.effectManager.acquire ( aChildTemplate, layer );
									if ( aNewChild != null )
									{
										// The new effect copies the full 3x4 matrix. Its
										// translation entries 3, 7 and 11 are then set to the
										// particle's position, so it starts where the particle is
										// and is oriented like this effect.
										for ( int k = 0; k < 12; ++k )
										{
											aNewChild.matrix [ k ] = matrix [ k ];
										}
										aNewChild.matrix [ 3 ] = aParticle.x;
										aNewChild.matrix [ 7 ] = aParticle.y;
										aNewChild.matrix [ 11 ] = aParticle.z;
										// Template bit 0x400 asks for the fixed orientation.
										// setMatrix writes the same fixed axes for that bit,
										// whatever arguments it receives.
										if (( aNewChild.template.bits & 0x400 ) != 0 )
										{
											aNewChild.setRotation ( 0, 0, -16384 );
										}
										// The tint is passed on only when the child's template has
										// bit 0x20. The channels are packed back as 0xRRGGBB.
										if ( tinted && ( aNewChild.template.bits & 0x20 ) != 0 )
										{
											aNewChild.setTint ( tintRed << 16 | tintGreen << 8 | tintBlue );
										}
										aNewChild.next = spawnedEffects;
										spawnedEffects = aNewChild;
									}
								}
								// типы с нулевым временем жизни пропускаются
								if ( template.constraints [ aParticle.typeIndex ].lifetime != 0 )
								{
									break;
								}
							}
						}
						// A removed particle must not become aLastParticle, or the next removal
						// would link from a node no longer in the list.
						if ( !aRemoved )
						{
							aLastParticle = aParticle;
						}
					}
					else
					{
						aLastParticle = aParticle;
					}
					aParticle = aNextParticle;
				}
				// Emission and segment progress both stop while the effect is exhausted or while
				// any setFlag bit is set. Live particles keep moving.
				if ( !exhausted && flags == 0 )
				{
					// отсчёт до следующего выброса
					emitCountdown--;
					// At zero the burst ends. burstChance is a 14-bit probability. At 16384 or
					// more, a new burst of exactly min+inc steps always starts. Below that, each
					// step calls restartSegment with chance/16384. On a failed draw the countdown
					// stays at or below zero, so nothing is emitted and the draw repeats on the
					// next step.
					if ( emitCountdown <= 0 )
					{
						DimensionCell aDatumCell = template.cells [ segmentIndex ];
						int aChance = aDatumCell.burstChance;
						if ( aChance >= 16384 )
						{
							emitCountdown = aDatumCell.burstDurationMin + aDatumCell.burstDurationInc;
						}
						else
						{
							long aSeed ;
							randomState ^= randomState >> 0x0C;
							randomState ^= randomState << 0x19;
							randomState ^= randomState >> 0x1B;
							aSeed = randomState;
							if ((( int )( aSeed * 2685821657736338717L ) & 0x7FFFFFFF ) % 0x4000 < aChance )
							{
								restartSegment ( );
							}
						}
					}
					// Emitting only while the countdown is positive gives bursts separated by gaps
					// whose length depends on burstChance.
					if ( emitCountdown > 0 )
					{
						// генерация частицы
						LayoutState aState = template;
						DimensionCell [ ] aCells = aState.cells;
						DimensionCell aDatumCell = aState.cells [ segmentIndex ];
						// spawnRate is particles per step in 14-bit fixed point, so 0x4000 means
						// one particle per step.
						int aCount = aDatumCell.spawnRate;
						// серия элементов
						if ( aState.cellCount > 1 )
						{
							// Linear interpolation from this cell's spawnRate to the next cell's
							// over duration steps. Segment advance stops at cellCount-1 and sets
							// exhausted, which halts emission, so the next cell exists while
							// emitting.
							int aTarget = aCells [ segmentIndex + 1 ].spawnRate;
							if ( aCount != aTarget )
							{	
								// интерполируем
								aCount += ( aTarget - aCount ) * segmentTime / aDatumCell.duration;
							}
						}
						// общий остаток
						aCount += emitRemainder;
						// новый остаток
						emitRemainder = aCount & 0x3FFF;
						aCount >>= 14;
						int aBits = aState.bits;
						for ( ; aCount-- > 0; )
						{
							ParticleSystem anEffectManager = GS60_Android_Main.gameState.effectManager;
							// пул пуст - пополняем
							if ( anEffectManager.extra == null )
							{
								// An empty free list is refilled with 32 new particles, so
								// emission never runs out of pooled particles.
								for ( int anIndex = 32; anIndex > 0; anIndex-- )
								{
									Particle aNewParticle = new Particle ( );
									aNewParticle.next = ( Particle )anEffectManager.extra;
									anEffectManager.extra = aNewParticle;
								}
							}
							// Pops a particle from the pool onto the head of this effect's list.
							// This step's particle loop has already run, so the new particle first
							// moves on the next step.
							Particle aNewParticle = ( Particle )anEffectManager.extra;
							anEffectManager.extra = aNewParticle.next;
							aNewParticle.next = this.firstParticle;
							this.firstParticle = aNewParticle;
							// Stage and animation fields are reset because pooled particles keep
							// their old values. The first countdown is alpha, so the first frame
							// lasts one step longer than later frames, which restart at alpha - 1.
							aNewParticle.flags = 0;
							aNewParticle.typeIndex = 0;
							aNewParticle.age = 0;
							aNewParticle.frame = 0;
							int aParticleFrameRate = aState.alpha;
							aNewParticle.frameCountdown = aParticleFrameRate;
							int aFrameRate = aState.spacing;
							if ( aFrameRate > 0 )
							{
								// Bit 0x80: a coin flip on bit 16 of the draw starts the particle
								// on its last frame, playing backwards.
								if (( aBits & 0x80 ) != 0 )
								{
									long aSeed ;
									randomState ^= randomState >> 0x0C;
									randomState ^= randomState << 0x19;
									randomState ^= randomState >> 0x1B;
									aSeed = randomState;
									if ((( int )( aSeed * 2685821657736338717L ) & 0x10000 ) != 0 )
									{
										aNewParticle.frame = aFrameRate - 1;
										aNewParticle.flags = 1;
									}
								}
								// Bit 0x40 draws a random start frame in [0, spacing) and a random
								// countdown phase in [0, alpha), so particles do not animate in
								// step with each other.
								if (( aBits & 0x40 ) != 0 )
								{
									long aSeed ;
									randomState ^= randomState >> 0x0C;
									randomState ^= randomState << 0x19;
									randomState ^= randomState >> 0x1B;
									aSeed = randomState;
									aNewParticle.frame = ( int )( aSeed * 2685821657736338717L );
									aNewParticle.frame = ( aNewParticle.frame & 0x7FFFFFFF ) % aFrameRate;
									long aSeed1 ;
									randomState ^= randomState >> 0x0C;
									randomState ^= randomState << 0x19;
									randomState ^= randomState >> 0x1B;
									aSeed1 = randomState;
									aNewParticle.frameCountdown = ( int )( aSeed1 * 2685821657736338717L );
									aNewParticle.frameCountdown = ( aNewParticle.frameCountdown & 0x7FFFFFFF ) % aParticleFrameRate;
								}
							}
							LayoutState aParticleState = template;
							// The size factor is padding plus a random value in [0, margin). A
							// margin of 0 skips the draw and gives exactly padding.
							int aScale = aParticleState.margin;
							if ( aScale != 0 )
							{
								long aSeed ;
								randomState ^= randomState >> 0x0C;
								randomState ^= randomState << 0x19;
								randomState ^= randomState >> 0x1B;
								aSeed = randomState;
								aNewParticle.scale = ( int )( aSeed * 2685821657736338717L );
								aNewParticle.scale = ( aNewParticle.scale & 0x7FFFFFFF ) % aScale;
							}
							else
							{
								aNewParticle.scale = 0;
							}
							aNewParticle.scale += aParticleState.padding;
							// Bit 8 starts every particle at angle 0. Otherwise the angle is
							// random in [0, 0x4000), one full turn.
							if (( aBits & 8 ) != 0 )
							{
								aNewParticle.angle = 0;
							}
							else
							{
								long aSeed ;
								randomState ^= randomState >> 0x0C;
								randomState ^= randomState << 0x19;
								randomState ^= randomState >> 0x1B;
								aSeed = randomState;
								aNewParticle.angle = ( int )( aSeed * 2685821657736338717L );
								aNewParticle.angle = ( aNewParticle.angle & 0x7FFFFFFF ) % 0x4000;
							}
							// направление вылета (единичный вектор) и смещение от центра
							int aDirX;
							int aDirY;
							int aDirZ;
							int anOffsetX;
							int anOffsetY;
							int anOffsetZ;
							// A nonzero minHeight emits straight along local x from the effect's
							// origin, with no offset.
							if ( aParticleState.minHeight != 0 )
							{
								anOffsetZ = 0;
								aDirX = 0x4000;
								aDirZ = 0;
								anOffsetX = 0;
								aDirY = 0;
								anOffsetY = 0;
							}
							else
							{
								// Otherwise the angle from local x is left plus a random value in
								// [0, top). Its cosine, taken as the sine a quarter turn (0x1000)
								// ahead, goes to x. Its sine is spread around the x axis into y
								// and z by a random azimuth, giving a direction inside a cone
								// about local x.
								int aRotZ = aParticleState.top;
								if ( aRotZ != 0 )
								{
									long aSeed ;
									randomState ^= randomState >> 0x0C;
									randomState ^= randomState << 0x19;
									randomState ^= randomState >> 0x1B;
									aSeed = randomState;
									aRotZ = ( int )( aSeed * 2685821657736338717L );
									aRotZ = ( aRotZ & 0x7FFFFFFF ) % aParticleState.top;
								}
								aRotZ += aParticleState.left;
								if ( aRotZ != 0 )
								{
									int s = GameState.sineScaled ( aRotZ );
									aDirX = GameState.sineScaled ( aRotZ + 0x1000 );
									int anAngle ;
									randomState ^= randomState >> 0x0C;
									randomState ^= randomState << 0x19;
									randomState ^= randomState >> 0x1B;
									anAngle = ( int )( randomState * 2685821657736338717L );
									anAngle = ( anAngle & 0x7FFFFFFF ) % 0x4000;
									long aRadial = s;
									aDirZ = ( int )( GameState.sineScaled ( anAngle ) * aRadial >> 14 );
									aDirY = ( int )( aRadial * GameState.sineScaled ( anAngle + 0x1000 ) >> 14 );
								}
								else
								{
									// A zero angle gives a direction exactly along local x. No
									// azimuth is drawn, so the random sequence differs from the
									// cone case.
									aDirX = 0x4000;
									aDirZ = 0;
									aDirY = 0;
								}
								int aVolume = aParticleState.maxHeight;
								int aDistanceFragment = 0;
								if ( aVolume != 0 )
								{
									long aSeed ;
									randomState ^= randomState >> 0x0C;
									randomState ^= randomState << 0x19;
									randomState ^= randomState >> 0x1B;
									aSeed = randomState;
									aDistanceFragment = ( int )( aSeed * 2685821657736338717L );
									aDistanceFragment = ( aDistanceFragment & 0x7FFFFFFF ) % aVolume;
								}
								// The start distance from the centre is maxWidth + random[0,
								// maxHeight), taken along the direction.
								long aDistance = aDistanceFragment + aParticleState.maxWidth;
								anOffsetX = ( int )( aDirX * aDistance >> 14 );
								anOffsetY = ( int )( aDirY * aDistance >> 14 );
								anOffsetZ = ( int )( aDirZ * aDistance >> 14 );
							}
							// The world position is the 3x3 rotation part applied to the offset,
							// plus the translation column. Each product is shifted back by 14.
							aNewParticle.x = ( int )(( long )matrix [ 0 ] * anOffsetX >> 14 ) + ( int )(( long )matrix [ 1 ] * anOffsetY >> 14 ) + ( int )(( long )matrix [ 2 ] * anOffsetZ >> 14 ) + matrix [ 3 ];
							aNewParticle.y = ( int )(( long )matrix [ 4 ] * anOffsetX >> 14 ) + ( int )(( long )matrix [ 5 ] * anOffsetY >> 14 ) + ( int )(( long )matrix [ 6 ] * anOffsetZ >> 14 ) + matrix [ 7 ];
							aNewParticle.z = ( int )(( long )anOffsetX * matrix [ 8 ] >> 14 ) + ( int )(( long )anOffsetY * matrix [ 9 ] >> 14 ) + ( int )(( long )anOffsetZ * matrix [ 10 ] >> 14 ) + matrix [ 11 ];
							// скорость вылета
							int aDimension = 0;
							if ( aParticleState.gravity != 0 )
							{
								long aSeed ;
								randomState ^= randomState >> 0xC;
								randomState ^= randomState << 0x19;
								randomState ^= randomState >> 0x1B;
								aSeed = randomState;
								aDimension = ( int )( aSeed * 2685821657736338717L );
								aDimension = ( aDimension & 0x7FFFFFFF ) % aParticleState.gravity;
							}
							aDimension += aParticleState.bottom;
							// right chooses the velocity direction. With 0, the rotated emission
							// direction is used. With 1, the matrix's first column (the local x
							// axis) is used, whatever direction was drawn.
							int aZone = aParticleState.right;
							if (aZone != 0)
							{
								if (aZone == 1)
								{
									aNewParticle.vx = matrix [ 0 ];
									aNewParticle.vy = matrix [ 4 ];
									aNewParticle.vz = matrix [ 8 ];
								}
							}
							else
							{
								aNewParticle.vx = ( int )(( long )matrix [ 0 ] * aDirX >> 14 ) + ( int )(( long )matrix [ 1 ] * aDirY >> 14 ) + ( int )(( long )matrix [ 2 ] * aDirZ >> 14 );
								aNewParticle.vy = ( int )(( long )matrix [ 4 ] * aDirX >> 14 ) + ( int )(( long )matrix [ 5 ] * aDirY >> 14 ) + ( int )(( long )matrix [ 6 ] * aDirZ >> 14 );
								aNewParticle.vz = ( int )(( long )matrix [ 8 ] * aDirX >> 14 ) + ( int )(( long )matrix [ 9 ] * aDirY >> 14 ) + ( int )(( long )matrix [ 10 ] * aDirZ >> 14 );
							}
							// Speed is bottom + random[0, gravity), applied as a 14-bit factor.
							long aSpeed = aDimension;
							aNewParticle.vx = ( int )( aNewParticle.vx * aSpeed >> 14 );
							aNewParticle.vy = ( int )( aNewParticle.vy * aSpeed >> 14 );
							aNewParticle.vz = ( int )( aNewParticle.vz * aSpeed >> 14 );
							// Bit 16 flips the velocity, so particles travel opposite to the drawn
							// direction.
							if (( aBits & 16 ) != 0)
							{
								aNewParticle.vx = -aNewParticle.vx;
								aNewParticle.vy = -aNewParticle.vy;
								aNewParticle.vz = -aNewParticle.vz;
							}
							// Bit 512: a coin flip sets flag 2, which reverses the per-step spin
							// in the particle loop.
							if (( aBits & 512 ) != 0)
							{
								long aSeed ;
								randomState ^= randomState >> 0xC;
								randomState ^= randomState << 0x19;
								randomState ^= randomState >> 0x1B;
								aSeed = randomState;
								if ((( int )( aSeed * 2685821657736338717L ) & 0x10000 ) != 0)
								{
									aNewParticle.flags |= 2;
								}

							}

						}

					}
					// обновление сегмента
					if (( !sustained ) && ( ++segmentTime >= template.cells [ segmentIndex ].duration ))
					{
						segmentTime = 0;
						// следующий сегмент, который что-то генерирует
						do
						{
							segmentIndex++;
							if ( segmentIndex >= template.cellCount - 1 )
							{
								// некуда больше
								exhausted = true;
								break;
							}
						}
						while ( template.cells [ segmentIndex ].duration == 0);
					}

				}
			}

			// A leaf finishes only when emission is exhausted and both its particles and its
			// spawned effects are gone. This is what lets its parent pool it without recycle.
			if ( exhausted && firstParticle == null && spawnedEffects == null )
			{
				// все, мы умерли
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Draws in 14-bit world units shifted by the tile position. A container draws only its
	 * children. A leaf draws its spawned effects first, so its own particles appear over them, and
	 * it puts back the canvas alpha it changes.
	 */
	public final void render ( int theTileX, int theTileY )
	{
		// рендер дочерних эффектов
	    ParticleEffect aCurrentEffect = firstChild;
		if ( aCurrentEffect != null )
		{
	    	while ( aCurrentEffect != null )
	    	{
				aCurrentEffect.render ( theTileX, theTileY );
	    		aCurrentEffect = aCurrentEffect.next;
	    	}
	    }
	    else
	    {
			// рендер подчастиц
		    aCurrentEffect = spawnedEffects;
		    while ( aCurrentEffect != null )
		    {
				aCurrentEffect.render ( theTileX, theTileY );
				aCurrentEffect = aCurrentEffect.next;
			}
			// рендер своих частиц
			Particle aParticle = firstParticle;
			if ( aParticle != null )
			{
				GameState aGameState = GS60_Android_Main.gameState;
				Renderer aCanvas = aGameState.canvas;
				// исходная альфа, восстанавливается в конце
				int aSavedAlpha = aCanvas.alpha;
				// Bit 0x100 turns on canvas clipping for this effect's particles and turns it off
				// again after them.
				if (( template.bits & 0x100 ) != 0 )
				{
					aCanvas.clipping = true;
				}
				// While any particle is drawn, gameState.frameDelay is capped at 16.
				if ( 16 < aGameState.frameDelay )
				{
					aGameState.frameDelay = 16;
				}
				while ( aParticle != null )
				{
					LayoutState aTemplate = template;
					Constraints2 aCurrentParticle = aTemplate.constraints [ aParticle.typeIndex ];
					int aRed;
					int aGreen;
					int aBlue;
					// Tinted particles use one brightness level from the stage's red channel and
					// scale each tint channel by it. Example: level 128 with tint 255, 128, 0
					// gives 128, 64, 0.
					if ( tinted )
					{
						int aLevel;
						if ( aCurrentParticle.fixedColor )
						{
							aLevel = aCurrentParticle.baseRed;
						}
						else
						{
							aLevel = aCurrentParticle.baseRed + ( aCurrentParticle.redRate * aParticle.age >> 14 );
							// The mask is a quick range check: clamping runs only when bits
							// outside 0..255 are set.
							if (( aLevel & 0xFFFFFF00 ) != 0)
							{
								if (aLevel < 0)
								{
									aLevel = 0;
								}
								if (aLevel > 255)
								{
									aLevel = 255;
								}
							}
						}
						aRed = tintRed * aLevel / 255;
						aGreen = tintGreen * aLevel / 255;
						aBlue = aLevel * tintBlue / 255;
					}
					else if ( aCurrentParticle.fixedColor )
					{
						aRed = aCurrentParticle.baseRed;
						aGreen = aCurrentParticle.baseGreen;
						aBlue = aCurrentParticle.baseBlue;
					}
					else
					{
						aRed = aCurrentParticle.baseRed + ( aCurrentParticle.redRate * aParticle.age >> 14 );
						aGreen = aCurrentParticle.baseGreen + ( aCurrentParticle.greenRate * aParticle.age >> 14 );
						aBlue = aCurrentParticle.baseBlue + ( aCurrentParticle.blueRate * aParticle.age >> 14 );
						if ((( aRed | aGreen | aBlue ) & 0xFFFFFF00 ) != 0 )
						{
							if ( aRed < 0 )
							{
								aRed = 0;
							}
							if ( aRed > 255 )
							{
								aRed = 255;
							}
							if ( aGreen < 0 )
							{
								aGreen = 0;
							}
							if ( aGreen > 255 )
							{
								aGreen = 255;
							}
							if ( aBlue < 0 )
							{
								aBlue = 0;
							}
							if ( aBlue > 255 )
							{
								aBlue = 255;
							}
						}
					}
					// Alpha changes linearly with stage age and is clamped to 0..255. It is then
					// scaled by the canvas alpha that was set before drawing began.
					int anAlpha = aCurrentParticle.baseAlpha + ( aCurrentParticle.alphaRate * aParticle.age >> 14 );
					if ( anAlpha < 0 )
					{
						anAlpha = 0;
					}
					if ( anAlpha > 255 )
					{
						anAlpha = 255;
					}
					if ( aSavedAlpha != 255 )
					{
						anAlpha = anAlpha * aSavedAlpha / 255;
					}
					// The drawn size is the stage's base scale plus its rate times age, scaled by
					// the particle's own 14-bit size factor.
					int aNaturalHeight = ( int ) (( long )( aCurrentParticle.scaleRate * aParticle.age + aCurrentParticle.baseScale ) * aParticle.scale >> 14 );
					int anOriginX = aParticle.x + ( theTileX << 14 );
					int anOriginY = aParticle.y + ( theTileY << 14 );
					// участок текстуры для текущего кадра
					int aFrameSize = aTemplate.textureIndex;
					int aFrameU;
					int aFrameV;
					if ( aTemplate.spacing > 0 )
					{
						int aColumns = aTemplate.weight;
						aFrameSize /= aColumns;
						aFrameV = aParticle.frame / aColumns * aFrameSize;
						aFrameU = aParticle.frame % aColumns * aFrameSize;
					}
					else
					{
						aFrameU = 0;
						aFrameV = 0;
					}
					GameState aCurrentState = GS60_Android_Main.gameState;
					Renderer aCurrentCanvas = aCurrentState.canvas;
					aCurrentCanvas.alpha = anAlpha;
					if ( aTemplate.texture != null )
					{
						// The quad spans 0x2000 on each side of the origin, a unit square in
						// 14-bit units. pushTransform scales it by the size and rotates it by the
						// angle, masked to one turn.
						aCurrentCanvas.pushTransform ( aNaturalHeight, aNaturalHeight, anOriginX, anOriginY, aParticle.angle & 0x3FFF );
						GS60_Android_Main.gameState.canvas.drawTexturedQuad ( template.texture, anOriginX - 0x2000, anOriginY - 0x2000, anOriginX + 0x2000, anOriginY - 0x2000, anOriginX - 0x2000, anOriginY + 0x2000, anOriginX + 0x2000, anOriginY + 0x2000, aFrameU, aFrameV, aFrameSize, aFrameSize, ( aRed << 16 ) + ( aGreen << 8 ) + aBlue );
						GS60_Android_Main.gameState.canvas.popTransform ( );
					}
					// без текстуры рисуется квадрат цветом частицы
					else
					{
						// Without a texture, the size is rounded to whole units by adding half
						// (0x2000) before the shift, kept at 1 or more. A square in bgColor is
						// then drawn centred on the particle.
						aNaturalHeight += 0x2000;
						aNaturalHeight = aNaturalHeight >> 14;
						if (aNaturalHeight < 1)
						{
							aNaturalHeight = 1;
						}
						aCurrentState.bgColor = ( aRed << 16 ) + ( aGreen << 8 ) + aBlue;
						int aHalf = aNaturalHeight >> 1;
						aCurrentState.drawQuad ( ( anOriginX >> 14 ) - aHalf, ( anOriginY >> 14 ) - aHalf, aNaturalHeight, aNaturalHeight );
					}
					// след шаг
					aParticle = aParticle.next;
				}
				if ( ( template.bits & 0x100 ) != 0 )
				{
					GS60_Android_Main.gameState.canvas.clipping = false;
				}
				// Puts back the alpha read before the loop, because each particle overwrote it.
				GS60_Android_Main.gameState.canvas.alpha = aSavedAlpha;
			}
		}
	}
	
	// поворот
	public final void setRotation ( int theDx, int theDy, int theDz )
	{
		// нормализация
		int aDx;
		int aDy;
		int aDz;
		// Turns the effect so that local x follows the given direction. The largest absolute
		// component ends up in aDy. If it is below 0x2000 or above 0x28000, the vector is rescaled
		// so that this component becomes 0x4000 before the 14-bit squares are taken.
		if ( theDx < 0 )
		{
			aDx = -theDx;
		}
		else
		{
			aDx = theDx;
		}
		if ( theDy < 0 )
		{
			aDy = -theDy;
		}
		else
		{
			aDy = theDy;
		}
		if ( theDz < 0 )
		{
			aDz = -theDz;
		}
		else
		{
			aDz = theDz;
		}
		if ( aDx > aDy )
		{
			aDy = aDx;
		}
		if ( aDz > aDy )
		{
			aDy = aDz;
		}
		if (( aDy < 0x2000 ) || ( aDy > 0x28000 ))
		{
			theDx = theDx * 0x4000 / aDy;
			theDy = theDy * 0x4000 / aDy;
			theDz = theDz * 0x4000 / aDy;
		}
		long aX = theDx;
		long aY = theDy;
		long aZ = theDz;
		// This is the sum of squares in 14-bit units. Each component is then scaled by 0x4000 over
		// this sum.
		int aLengthSq = ( int )( aX * aX >> 14 ) + ( int )( aY * aY >> 14 ) + ( int )( aZ * aZ >> 14 );
		if ( aLengthSq != 0 )
		{
			// основная ось
			int aForwardX = ( int )(( aX << 14 ) / aLengthSq );
			int aForwardY = ( int )(( aY << 14 ) / aLengthSq );
			int aForwardZ = ( int )(( aZ << 14 ) / aLengthSq );
			// перпендикуляр к основной оси, без ее наименьшей компоненты
			int aSideX = 0;
			int aSideY;
			int aSideZ;
			// The side axis zeroes the forward component with the smallest magnitude and swaps the
			// other two with one sign flipped, so its dot product with forward is zero.
			if (( aForwardX >= 0 ? aForwardX : -aForwardX ) < ( aForwardY >= 0 ? aForwardY : -aForwardY ) && ( aForwardX >= 0 ? aForwardX : -aForwardX ) < ( aForwardZ >= 0 ? aForwardZ : -aForwardZ ) )
			{
				aSideY = aForwardZ;
				aSideZ = -aForwardY;
			}
			else if (( aForwardY >= 0 ? aForwardY : -aForwardY ) < ( aForwardZ >= 0 ? aForwardZ : -aForwardZ ) )
			{
				aSideX = -aForwardZ;
				aSideY = 0;
				aSideZ = aForwardX;
			}
			else
			{
				aSideX = aForwardY;
				aSideY = -aForwardX;
				aSideZ = 0;
			}
			long aSx = aSideX;
			long aSy = aSideY;
			long aSz = aSideZ;
			long aSideLengthSq = ( int )( aSx * aSx >> 14 ) + ( int )( aSy * aSy >> 14 ) + ( int )( aSz * aSz >> 14 );
			int aRightX = ( int )(( aSx << 14 ) / aSideLengthSq );
			int aRightY = ( int )(( aSy << 14 ) / aSideLengthSq );
			int aRightZ = ( int )(( aSz << 14 ) / aSideLengthSq );
			// третья ось - векторное произведение
			int anUpX = ( int )(( long )aForwardY * aRightZ >> 14 ) - ( int )(( long )aForwardZ * aRightY >> 14 );
			int anUpY = ( int )(( long )aForwardZ * aRightX >> 14 ) - ( int )(( long )aRightZ * aForwardX >> 14 );
			int anUpZ = ( int )(( long )aForwardX * aRightY >> 14 ) - ( int )(( long )aForwardY * aRightX >> 14 );
			// Forward becomes matrix column 0, the local x axis along which particles are emitted.
			// The matrix goes only to this effect and its direct children; grandchildren are not
			// visited.
			setMatrix ( aForwardX, aForwardY, aForwardZ, aRightX, aRightY, aRightZ, anUpX, anUpY, anUpZ );
			for (ParticleEffect aCurrentEffectSibling = firstChild; aCurrentEffectSibling != null; aCurrentEffectSibling = aCurrentEffectSibling.next)
			{
				aCurrentEffectSibling.setMatrix ( aForwardX, aForwardY, aForwardZ, aRightX, aRightY, aRightZ, anUpX, anUpY, anUpZ );
			}
		}
	}
	
	/**
	 * Writes only the 3x3 rotation part. Each argument triple is one column (indices 0,4,8; 1,5,9;
	 * 2,6,10), and the translation entries 3, 7 and 11 are left alone. With template bit 0x400 the
	 * arguments are ignored and fixed axes are written: local x to world -z, local y to world x,
	 * local z to world -y.
	 */
	public final void setMatrix ( int xx, int xy, int xz, int yx, int yy, int yz, int zx, int zy, int zz )
	{
		// фиксированная ориентация
		if (( template.bits & 0x400 ) != 0 )
		{
			matrix [ 0 ] = 0;
			matrix [ 4 ] = 0;
			matrix [ 8 ] = -0x4000;
			matrix [ 1 ] = 0x4000;
			matrix [ 5 ] = 0;
			matrix [ 9 ] = 0;
			matrix [ 2 ] = 0;
			matrix [ 6 ] = -0x4000;
			matrix [ 10 ] = 0;
		}
		else
		{
			matrix [ 4 ] = xy;
			matrix [ 8 ] = xz;
			matrix [ 1 ] = yx;
			matrix [ 5 ] = yy;
			matrix [ 9 ] = yz;
			matrix [ 2 ] = zx;
			matrix [ 6 ] = zy;
			matrix [ 10 ] = zz;
			matrix [ 0 ] = xx;
		}
	}
	
	/**
	 * Unpacks 0xRRGGBB into channels from 0 to 255 and marks the effect as tinted. Children are
	 * not changed, but effects spawned by particles inherit the tint in update when their template
	 * allows it. Example: 0xFF8000 gives 255, 128, 0.
	 */
	public final void setTint ( int theTint )
	{
		tinted = true;
		tintRed = theTint >> 16 & 0xFF;
		tintGreen = theTint >> 8 & 0xFF;
		tintBlue = theTint & 0xFF;
	}
	
	/**
	 * Converts whole units to 14-bit fixed point in the x and y translation entries; z at index 11
	 * keeps its value. Children are moved to the same point first. Particles already emitted keep
	 * their positions, because they are stored as absolute coordinates.
	 */
	public final void setPosition ( int theX, int theY )
	{
		for ( ParticleEffect aCurrent = firstChild; aCurrent != null; aCurrent = aCurrent.next)
		{
	    	aCurrent.setPosition ( theX, theY );
	    }
		matrix [ 3 ] = theX << 14;
		matrix [ 7 ] = ( theY << 14 );
	}
	
	/**
	 * Sets or clears the bits here and, recursively, in every child. While any bit is set, update
	 * neither emits nor advances segments, but live particles keep moving. Clearing all bits
	 * resumes with the same emitCountdown.
	 */
	public final void setFlag ( int theFlag, boolean theOn )
	{
		for ( ParticleEffect aCurrent = firstChild; aCurrent != null; aCurrent = aCurrent.next )
		{
	    	aCurrent.setFlag ( theFlag, theOn );
	    }
		if (theOn)
		{
			flags |= theFlag;
		}
		else
		{
			flags &= ~theFlag;
		}
	}
}
